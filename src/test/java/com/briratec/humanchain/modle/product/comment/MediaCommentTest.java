/*
 * Drives the picture-comment flow through the UI. The test starts the backend, signs in, launches
 * the app to reach the home screen, and opens the picture's comments tab by searching from home. A
 * comment sent from the write screen must then show in the open comments list, and again, with its
 * author and a count of one, after the picture is opened a second time. openPictureComments runs
 * twice from the same home activity, and textView is the depth-first lookup it uses to find the
 * comments tab's label.
 */
package com.briratec.humanchain.modle.product.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 41: the comments tab of a picture's screen, and a comment written from it, which shows in
 * the list at once and when the picture is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCommentTest {

    @Test
    public void aWrittenCommentShowsInThePictureComments() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000021", "commenter21");
        // The home activity is kept for the whole test and is passed to both calls of
        // openPictureComments.
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Activity picture = openPictureComments(home);
        View root = picture.getWindow().getDecorView();
        // The empty-list message shows that the tab has loaded and that the picture starts with no
        // comments, so the count of one checked later can only come from this test's comment.
        Host.await(() -> Host.visibleTexts(root).contains("还没有评论，快来抢沙发吧~"));

        Host.click(picture.findViewById(R.id.ly_add_comments));
        Activity write = Host.follow(picture, Duration.ZERO);
        assertTrue(write instanceof WriteCommentAct);
        ((EditText) write.findViewById(R.id.et_comment)).setText("夜景的层次很丰富");
        Host.click(write.findViewById(R.id.nv_right_view));
        // The write screen finishing marks the send as done, and only then is the toast read.
        Host.await(write::isFinishing);
        assertEquals("评论成功", Host.toastText());
        // root still belongs to the first picture screen, so the new comment must appear in its
        // list without the picture being reopened.
        Host.await(() -> Host.visibleTexts(root).contains("夜景的层次很丰富"));

        // The second opening goes through the search again and gives a new picture screen, which
        // loads its comments afresh.
        Activity again = openPictureComments(home);
        Host.await(() -> Host.visibleTexts(again.getWindow().getDecorView()).contains("夜景的层次很丰富"));
        assertTrue(Host.visibleTexts(again.getWindow().getDecorView()).contains("顾评论"));
        // The tab's count reads one because the list was empty before this test's single comment.
        assertTrue(Host.visibleTexts(again.getWindow().getDecorView()).contains("评论（1）"));
    }

    /** Searches the picture from the home tab, opens it and shows its comments tab. */
    private static Activity openPictureComments(Activity home) {
        Host.click(home.findViewById(R.id.ly_search));
        Activity search = Host.follow(home, Duration.ZERO);
        EditText box = search.findViewById(R.id.et_content);
        box.setText("夜景");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The null check comes first because the results list may not be in the view tree yet, and
        // a child count above zero makes sure a row exists to click.
        Host.await(() -> search.findViewById(R.id.pic_recycleview) != null
                && ((RecyclerView) search.findViewById(R.id.pic_recycleview)).getChildCount() > 0);
        Host.click(((RecyclerView) search.findViewById(R.id.pic_recycleview)).getChildAt(0));
        Activity picture = Host.follow(search, Duration.ZERO);
        assertTrue(picture instanceof PictureDetailsAct);
        View root = picture.getWindow().getDecorView();
        // Both the picture's title and a view whose whole text is "评论" must be present, so the
        // click below never gets a null label.
        Host.await(() -> Host.visibleTexts(root).contains("城市夜景天际线") && textView(root, "评论") != null);
        // The click goes to the label's parent view, the item that holds the label, not to the
        // text view itself.
        Host.click((View) textView(root, "评论").getParent());
        return picture;
    }

    private static TextView textView(View view, String text) {
        // The match is on the whole text, so a label reading "评论（1）" does not match "评论".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth-first in order, and the first match is returned; null
            // means no view in the subtree has that text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
