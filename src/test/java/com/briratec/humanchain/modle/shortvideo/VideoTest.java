/*
 * Checks the short-video tab and a video course reached from the home feed. Before each test, the
 * backend is started, permissions granted and services connected, and home is reached through the
 * launch flow. Two tests switch to the video tab with its menu button and read the visible texts:
 * one checks the tab names and the seeded title, and the other collects a video while signed in.
 * The third scrolls the home feed until a view with the title is laid out, clicks its nearest
 * ancestor that has a click listener, and checks that the course screen shows the title. withText
 * is the depth-first exact-text search these steps share.
 */
package com.briratec.humanchain.modle.shortvideo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.modle.myvideo.VideoDetailsAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Jobs 27-28: the short-video tab lists the stand-in's seeded videos by tab, a signed-in user
 * collects one, and a video course opens with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private static final String TITLE = "三分钟学会电梯演讲";

    private Activity home;

    @Before
    public void openHome() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        home = Host.follow(Host.launch(), Duration.ofSeconds(3));
    }

    @Test
    public void videoTabShowsTabsAndSeededVideos() {
        Host.click(home.findViewById(R.id.rdo_main_menu_video));

        Host.await(() -> {
            List<String> texts = Host.visibleTexts(home.getWindow().getDecorView());
            // Two tab names and the seeded title must all be visible at the same time, which shows
            // that both the tabs and the first tab's list have loaded.
            return texts.contains("沟通表达") && texts.contains("时间管理") && texts.contains(TITLE);
        });
        // The video on the first tab is free, so its buy bar, with 购买, stays hidden.
        assertFalse(Host.visibleTexts(home.getWindow().getDecorView()).contains("购买"));
    }

    @Test
    public void signedInUserCollectsAShortVideo() {
        Host.signIn("13800000001", "linyue2020");
        Host.click(home.findViewById(R.id.rdo_main_menu_video));
        // The collect button is looked up only once the tab's content is in the view tree, or the
        // click below would get null.
        Host.await(() -> home.findViewById(R.id.btn_collection) != null
                && Host.visibleTexts(home.getWindow().getDecorView()).contains(TITLE));

        Host.click(home.findViewById(R.id.btn_collection));

        // The result is awaited, not asserted at once, because the success toast follows the
        // collect request.
        Host.await(() -> "收藏成功".equals(Host.toastText()));
    }

    @Test
    public void videoCourseFromTheHomeFeedShowsItsTitle() {
        RecyclerView feed = home.findViewById(R.id.my_recycleview);
        // More than one item is required before scrolling, so the loop below has rows to move
        // through.
        Host.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        // Scroll the feed a row at a time until the section holding the video is laid out.
        int[] next = {0};
        // next is a one-element array so the lambda can advance it, since a lambda may only
        // capture effectively final locals.
        Host.await(() -> {
            if (withText(feed, TITLE) != null) {
                return true;
            }
            // Math.min clamps the position to the last item, so with five items the loop tries 0
            // to 4 and then stays at 4.
            feed.scrollToPosition(Math.min(next[0]++, feed.getAdapter().getItemCount() - 1));
            return false;
        });

        View row = withText(feed, TITLE);
        // The text view may have no click listener itself, so the loop climbs to the nearest
        // parent that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Host.click(row);
        Activity course = Host.follow(home, Duration.ZERO);

        assertTrue(course instanceof VideoDetailsAct);
        Host.await(() -> Host.visibleTexts(course.getWindow().getDecorView()).contains(TITLE));
    }

    private static TextView withText(View view, String text) {
        // contentEquals compares the whole text, so a label that only contains the title does not
        // match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
