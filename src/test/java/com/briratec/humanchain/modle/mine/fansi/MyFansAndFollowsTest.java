package com.briratec.humanchain.modle.mine.fansi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 39: my fans and the users I follow, from the Mine tab; following a fan back puts them in
 * my follows, and unfollowing there takes them out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFansAndFollowsTest {

    /**
     * Opens the screen afresh from the Mine tab each time; each page loads once, so a new screen
     * is how later changes get seen.
     */
    private static Activity openFansAndFollows() {
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        Host.click(home.findViewById(R.id.ly_my_fansi));
        Activity lists = Host.follow(home, Duration.ZERO);
        assertTrue(lists instanceof FansiAndFollowAct);
        return lists;
    }

    /** The follow button of the row showing the name, once the page lists it. */
    private static TextView followButton(Activity lists, int page, String name) {
        // The pager's child index is taken as the page index: 0 is fans, 1 is follows.
        ViewGroup list = (ViewGroup) ((ViewPager) lists.findViewById(R.id.my_viewpager)).getChildAt(page)
                .findViewById(R.id.list_recyclerview);
        // Waiting first keeps the scan below from running over an empty list and failing early.
        Host.await(() -> Host.visibleTexts(list).contains(name));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.visibleTexts(row).contains(name)) {
                return row.findViewById(R.id.btn_guanzhu);
            }
        }
        // The name was visible but in no row's own views; the failure carries the name.
        throw new AssertionError(name);
    }

    @Test
    public void followingAFanBackListsThemAndUnfollowingRemovesThem() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000040", "songyu4040");
        Activity lists = openFansAndFollows();
        TextView fan = followButton(lists, 0, "韩松");
        assertTrue("+ 关注".contentEquals(fan.getText()));

        Host.click(fan);
        // The button is looked up again on each poll, since the row showing the name may be
        // rebound after the tap.
        Host.await(() -> "互相关注".contentEquals(followButton(lists, 0, "韩松").getText()));

        // Each page loads once, so the follow shows when the screen is opened again.
        Activity follows = openFansAndFollows();
        ((ViewPager) follows.findViewById(R.id.my_viewpager)).setCurrentItem(1);
        TextView followed = followButton(follows, 1, "韩松");
        assertTrue("互相关注".contentEquals(followed.getText()));
        Host.click(followed);
        // Unfollowing asks in a popup; this confirms it.
        Host.click(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure));

        Activity again = openFansAndFollows();
        // The fan is still a fan, so they stay on page 0 with the button back to "+ 关注".
        assertTrue("+ 关注".contentEquals(followButton(again, 0, "韩松").getText()));
        ((ViewPager) again.findViewById(R.id.my_viewpager)).setCurrentItem(1);
        Host.await(() -> Host.visibleTexts(again.getWindow().getDecorView()).contains("您还没有关注任何人哦~"));
    }

    @Test
    public void unfollowingTwoFollowsInTurnTakesBothOut() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Host.signIn("13800000093", "follow9393");
        Activity lists = openFansAndFollows();
        ViewPager pages = lists.findViewById(R.id.my_viewpager);
        pages.setCurrentItem(1);
        // The latest follow is listed first; the row below it moves up when it is taken out, and
        // unfollowing that one takes it out too.
        for (String name : new String[] {"苏九五", "秦九四"}) {
            Host.click(followButton(lists, 1, name));
            Host.click(shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure));
            // Wait until the name is gone before the next one, so the next lookup cannot land on
            // the row being removed.
            Host.await(() -> !Host.visibleTexts(pages).contains(name));
        }
        // The first name must still be absent after the second removal, not brought back by a
        // reload.
        assertTrue(Host.visibleTexts(pages).toString(), !Host.visibleTexts(pages).contains("苏九五"));
    }
}
