/*
 * Robolectric tests that open articles on ProductDetailsAct in three ways: from the blog tab, from
 * the home feed's 精选文章 section, or directly by id. They then check the author shown, the author's
 * page, writing a comment and finding it in the list, paging through a long comment list, and the
 * reading reward for reading posts to their end. Tests that need an account call Host.signIn right
 * after Host.backend(). readToTheEnd scrolls a loaded article to its bottom, and firstOnScreen
 * finds the visible one among views that share an id.
 */
package com.briratec.humanchain.modle.knowledge.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entitys.HomeCategoryItemBean;
import com.briratec.humanchain.modle.home.HomeFragmentAdp;
import com.briratec.humanchain.modle.knowledge.BlogMultiAdp;
import com.briratec.humanchain.modle.knowledge.comment.CommentsListAct;
import com.briratec.humanchain.modle.mine.otheruser.PersonalHomePageAct;
import com.briratec.humanchain.modle.product.comment.WriteCommentAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * Jobs 24, 25 and 34: reading an article opened from the blog tab or the home feed, its author's
 * page from it, reading posts to their end toward the reading task, and writing a comment on an
 * article.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void firstArticleOfBlogTabOpensItsDetails() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_blog));
        // One-element arrays let the lambda given to Host.await store a result the test reads
        // after the wait, since a lambda can capture only effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Several RecyclerViews in the window share my_recycleview, so firstOnScreen picks the
        // first one actually on screen. The wait holds until that list has a BlogMultiAdp with
        // data.
        Host.await(() -> (list[0] = (RecyclerView) firstOnScreen(home.getWindow().getDecorView(), R.id.my_recycleview)) != null
                && list[0].getAdapter() instanceof BlogMultiAdp && !((BlogMultiAdp) list[0].getAdapter()).getData().isEmpty());
        // Every row of the blog tab opens as a post, so each is one.
        for (HomeCategoryItemBean row : ((BlogMultiAdp) list[0].getAdapter()).getData()) {
            // Each row's category must equal 9997; a row with any other category fails the test.
            assertEquals(9997, row.getData().getCategory());
        }
        // A view holder exists only once its row is laid out, so the test waits for it before
        // reading the title.
        Host.await(() -> list[0].findViewHolderForAdapterPosition(0) != null);
        View[] item = {list[0].findViewHolderForAdapterPosition(0).itemView};
        String title = ((TextView) item[0].findViewById(R.id.tv_title)).getText().toString();

        Host.click(item[0]);
        Activity details = Host.follow(home, Duration.ZERO);

        assertTrue(details instanceof ProductDetailsAct);
        // The screen counts as loaded only when ly_had_data shows and the author name is filled
        // in; both are checked in one wait.
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE
                && "林悦".equals(((TextView) details.findViewById(R.id.tv_author_name)).getText().toString()));
        // The title read from the blog row must match both the seeded title and the details
        // screen's title.
        assertEquals("如何在会议上清晰表达观点", title);
        assertEquals(title, ((TextView) details.findViewById(R.id.tv_blog_title)).getText().toString());
    }

    /** 《原则》读书笔记 opened from the home tab's 精选文章 row: its author's avatar opens her page. */
    @Test
    public void authorAvatarOfArticleFromHomeFeedOpensTheAuthorsPage() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        RecyclerView feed = home.findViewById(R.id.my_recycleview);
        Host.await(() -> feed.getAdapter() instanceof HomeFragmentAdp && !((HomeFragmentAdp) feed.getAdapter()).getData().isEmpty());
        HomeFragmentAdp adapter = (HomeFragmentAdp) feed.getAdapter();
        // Starts at the first data row; position minus the header count indexes the data list. If
        // no section were titled 精选文章, get would throw IndexOutOfBoundsException once past the end
        // of the data.
        int position = adapter.getHeaderLayoutCount();
        while (!"精选文章".equals(adapter.getData().get(position - adapter.getHeaderLayoutCount()).getTitle())) {
            position++;
        }
        // Copied into an effectively final local so the await lambda can use it.
        int row = position;
        feed.scrollToPosition(row);
        Host.await(() -> feed.findViewHolderForAdapterPosition(row) != null);
        // Each section row holds a nested list of its articles, which also has the id
        // my_recycleview.
        RecyclerView articles = feed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.my_recycleview);
        View item = null;
        // Scans the nested list's laid-out children for the article titled 《原则》读书笔记 and keeps its
        // ly_item, the view tapped to open it. If none matches, item stays null.
        for (int i = 0; i < articles.getChildCount(); i++) {
            if ("《原则》读书笔记".equals(((TextView) articles.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) {
                item = articles.getChildAt(i).findViewById(R.id.ly_item);
            }
        }

        Host.click(item);
        Activity details = Host.follow(home, Duration.ZERO);
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE
                && "林悦".equals(((TextView) details.findViewById(R.id.tv_author_name)).getText().toString()));
        // Tapping the author's avatar opens PersonalHomePageAct, which must show the same author
        // name.
        Host.click(details.findViewById(R.id.img_author_head));

        Activity page = Host.follow(details, Duration.ZERO);
        assertTrue(page instanceof PersonalHomePageAct);
        assertEquals("林悦", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void commentWrittenOnArticleShowsInCommentList() {
        Host.backend();
        Host.signIn("13800000005", "zhouyu2021");
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2003"));
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);

        Host.click(details.findViewById(R.id.ly_write_comment));
        Activity write = Host.follow(details, Duration.ZERO);
        assertTrue(write instanceof WriteCommentAct);
        // The submit action is the TextView returned by nvShowRightBar on the activity's base
        // class.
        TextView submit = ((RxBaseActivity<?>) write).nvShowRightBar();
        ((TextView) write.findViewById(R.id.et_comment)).setText("   ");
        // A comment of only spaces is refused like an empty one: a toast appears and the writer
        // stays open.
        Host.click(submit);
        assertEquals("评论不能为空！", Host.toastText());
        assertTrue(!write.isFinishing());

        ((TextView) write.findViewById(R.id.et_comment)).setText("番茄钟我也在用");
        Host.click(submit);
        // A written comment closes the writer once it is accepted.
        Host.await(write::isFinishing);
        assertEquals("评论成功", Host.toastText());

        // A fresh details screen shows the more-comments button once it has loaded. The button
        // leads to CommentsListAct, where the new comment must appear.
        Activity again = Host.start(ProductDetailsAct.newIntent(Host.app(), "2003"));
        Host.await(() -> again.findViewById(R.id.btn_look_more_comment).getVisibility() == View.VISIBLE);
        Host.click(again.findViewById(R.id.btn_look_more_comment));
        Activity list = Host.follow(again, Duration.ZERO);
        assertTrue(list instanceof CommentsListAct);
        Host.await(() -> Host.visibleTexts(list.getWindow().getDecorView()).contains("番茄钟我也在用"));

        // ly_comment on the list screen opens the writer again.
        Host.click(list.findViewById(R.id.ly_comment));
        assertTrue(Host.follow(list, Duration.ZERO) instanceof WriteCommentAct);
    }

    /** The comment list of a post with more than a page of comments shows the oldest once scrolled to its end. */
    @Test
    public void commentListLoadsTheSecondPage() {
        Host.backend();
        Activity details = Host.start(ProductDetailsAct.newIntent(Host.app(), "2003"));
        Host.await(() -> details.findViewById(R.id.btn_look_more_comment).getVisibility() == View.VISIBLE);
        Host.click(details.findViewById(R.id.btn_look_more_comment));
        Activity list = Host.follow(details, Duration.ZERO);
        RecyclerView comments = list.findViewById(R.id.list_recyclerview);
        // The newest comment of this post shows on the first page.
        Host.await(() -> Host.visibleTexts(comments).contains("番茄钟打卡第11天"));
        // The scroll runs inside the wait, so every check scrolls to the current last item. When
        // the second page arrives the list grows, and the next check scrolls further until the
        // oldest comment shows.
        Host.await(() -> {
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return Host.visibleTexts(comments).contains("番茄钟打卡第1天");
        });
    }

    /**
     * 13800000072 reads two posts to their end: the first reaches the reading task's first step,
     * whose reward is paid once; the second shows the progress toward the next step.
     */
    @Test
    public void readingPostsToTheirEndEarnsTheReadingRewardOnce() {
        // Kept so the test can read the account's balance afterward.
        BackendStandIn backend = Host.backend();
        Host.signIn("13800000072", "h18read72");
        ProductDetailsAct first = readToTheEnd("2001");
        // Reaching the end of the first post shows a reward dialog in dialogWindow; the test waits
        // until it is showing.
        Host.await(() -> first.dialogWindow != null && first.dialogWindow.isShowing());
        View dialog = first.dialogWindow.getContentView();
        assertEquals("已累计阅读1篇文章，可领取+2", ((TextView) dialog.findViewById(R.id.tv_score_info)).getText().toString());
        // Confirming claims the reward, which brings a toast and the first balance entry to 42.
        Host.click(dialog.findViewById(R.id.btn_sure));
        Host.await(() -> Host.toasted("+2 积分"));
        assertEquals("42", backend.balanceOf("13800000072")[0]);

        // The second post only reports progress toward the next step, 2 of 3, and the balance
        // stays at 42, so the reward is not paid twice.
        readToTheEnd("2002");
        Host.await(() -> Host.toasted("已阅读 2/3 篇"));
        assertEquals("42", backend.balanceOf("13800000072")[0]);
    }

    /** Opens the post and scrolls its page to the end, as a reader does. */
    private static ProductDetailsAct readToTheEnd(String id) {
        ProductDetailsAct details = (ProductDetailsAct) Host.start(ProductDetailsAct.newIntent(Host.app(), id));
        Host.await(() -> details.findViewById(R.id.ly_had_data).getVisibility() == View.VISIBLE);
        NestedScrollView page = details.findViewById(R.id.blog_scrollview);
        // Waits until the content is taller than the scroll view, so there is an end to scroll to.
        // NestedScrollView clamps a scroll to the full content height to the bottom.
        Host.await(() -> page.getChildAt(0).getHeight() > page.getHeight());
        page.scrollTo(0, page.getChildAt(0).getHeight());
        return details;
    }

    /** The first view with the id, in layout order, that is on screen. */
    private static View firstOnScreen(View view, int id) {
        // A view that isn't shown hides its whole subtree, so the search skips it and its
        // children.
        if (!view.isShown()) {
            return null;
        }
        // getGlobalVisibleRect returns false when no part of the view is on screen, so an
        // off-screen id match is passed over and the search goes on into its children.
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth-first in child order and returns the first match, or null when
            // nothing matches.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstOnScreen(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
