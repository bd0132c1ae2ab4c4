/*
 * Drives the messages feature with broadcasts shaped like JPush intents, each sent to the app's
 * own package with that package as its category. The first test signs in and sends a
 * MESSAGE_RECEIVED broadcast, then waits for the Mine tab badge. It clears the badge by opening
 * the list, and checks that a title turns from the unread colour to the read one after its details
 * screen is opened. The second test sends NOTIFICATION_OPENED with a JSON extra and checks that
 * the activity the receiver starts is the post details screen showing that title.
 */
package com.briratec.humanchain.modle.mine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Jobs 79 and 47: a pushed message reaches the push receiver the manifest registers and lights
 * the badge on the Mine tab; the messages list shows the stand-in's messages, a message opened
 * once shows as read; an opened notification shows its resource.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Waits until the list shows the title, then returns the tv_title view of the first attached
     * row whose text equals it. Rows without a tv_title are skipped. An AssertionError carrying
     * the title is thrown when no attached row matches.
     */
    private static TextView titleView(Activity list, String title) {
        ViewGroup rows = list.findViewById(R.id.my_recycleview);
        Host.await(() -> Host.visibleTexts(rows).contains(title));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void pushedMessageShowsTheBadgeAndAnOpenedMessageIsRead() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000040", "songyu4040");
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        // The badge view is fetched before the broadcast, so the same view is checked appearing
        // and then hidden.
        View badge = home.findViewById(R.id.tv_msg_count);

        // The action and the extra key are those of the JPush custom-message broadcast. Setting
        // the package limits delivery to this app's own receivers.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.MESSAGE", "春季读书月开始了");
        // The push SDK hands the message to the receiver the manifest registers.
        Host.app().sendBroadcast(push.addCategory(Host.app().getPackageName()).setPackage(Host.app().getPackageName()));
        Host.await(() -> badge.getVisibility() == View.VISIBLE);

        Host.click(home.findViewById(R.id.btn_msg));
        // The badge is already hidden right after the tap, before the list screen is followed.
        assertEquals(View.GONE, badge.getVisibility());
        Activity list = Host.follow(home, Duration.ZERO);
        assertTrue(list instanceof MessageListAct);
        // Colour 353 marks an unread title and colour 97 a read one in the asserts below. Both are
        // resolved from the list activity's resources.
        int unread = ContextCompat.getColor(list, R.color.color_353);
        int read = ContextCompat.getColor(list, R.color.color_97);
        assertEquals(unread, titleView(list, "春季读书月开始了").getCurrentTextColor());

        // The tap goes to the title's parent view rather than to the text view itself.
        Host.click((View) titleView(list, "春季读书月开始了").getParent());
        Activity details = Host.follow(list, Duration.ZERO);
        assertTrue(details instanceof MessageDetailsAct);
        Host.await(() -> Host.visibleTexts(details.getWindow().getDecorView()).contains("本月起每读完一篇干货文章可多得 2 学分。"));

        // A new list instance is started, so the read state comes from a fresh load rather than
        // from the rows already drawn.
        Activity again = Host.start(MessageListAct.Companion.newIntent(Host.app()));
        assertEquals(read, titleView(again, "春季读书月开始了").getCurrentTextColor());
        // The other message was never opened and keeps the unread colour, which shows the read
        // state is kept per message.
        assertEquals(unread, titleView(again, "欢迎来到人人链").getCurrentTextColor());
    }

    /** An opened notification opens the resource it names, as a banner of its type does (4: a post). */
    @Test
    public void openedNotificationShowsItsPost() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.follow(Host.launch(), Duration.ofSeconds(3));

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.ALERT", "我的番茄工作法实践");
        // The extra is a JSON string: id 2003 names the post and banner_type 4 selects the post
        // route, matching the method comment.
        opened.putExtra("cn.jpush.android.EXTRA", "{\"id\":2003,\"banner_type\":\"4\",\"category\":\"9997\"}");
        Host.app().sendBroadcast(opened.addCategory(Host.app().getPackageName()).setPackage(Host.app().getPackageName()));
        // Idling the main looper runs the receiver before the started intent is read. Without it,
        // getNextStartedActivity could return nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded intent is launched by hand, because Robolectric records started activities
        // instead of creating them.
        Activity post = Host.start(shadowOf(Host.app()).getNextStartedActivity());

        assertTrue(post instanceof ProductDetailsAct);
        TextView title = post.findViewById(R.id.tv_blog_title);
        Host.await(() -> "我的番茄工作法实践".contentEquals(title.getText()));
    }
}
