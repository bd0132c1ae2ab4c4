/*
 * Opens audio course screens and checks what their episode lists show. The first test reaches the
 * course through the home banner's first image. The other two start FMDetailsAct for course 1001
 * directly, switch its pager to the episode tab and pick the AudioListFragment out of the
 * activity's fragments. They then trigger refreshes and order flips on that fragment and read the
 * adapter's data through firstTitle. firstTitle returns null while the list is empty, so the waits
 * keep polling.
 */
package com.briratec.humanchain.modle.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.modle.product.details.AudioListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 29: the audio course screen, opened from the home banner, shows the course from the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FmDetailsTest {

    @Test
    public void audioCourseShowsItsTitle() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        // Banner images arrive asynchronously, so both the banner and an image inside it must
        // exist before the tap.
        Host.await(() -> home.findViewById(R.id.bga_banner) != null
                && firstImage(home.findViewById(R.id.bga_banner)) != null);

        Host.click(firstImage(home.findViewById(R.id.bga_banner)));
        Activity course = Host.follow(home, Duration.ZERO);

        assertTrue(course instanceof FMDetailsAct);
        Host.await(() -> Host.visibleTexts(course.getWindow().getDecorView()).contains("高效沟通的 7 堂课"));
    }

    /** A pull to refresh, then the order flipped twice: each of course 1001's three episodes shows once. */
    @Test
    public void refreshedEpisodesShowOnceAfterTheOrderIsFlippedBack() {
        AudioListFragment list = openEpisodeList();
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swiperefersh);
        // onRefresh is called directly, as a pull would call it; the wait ends once the spinner
        // stops.
        list.onRefresh();
        Host.await(() -> !swipe.isRefreshing());

        // Each tap on the order toggle flips the list. After two taps it must be oldest first
        // again, and the refreshed data must not be doubled, so the size must stay 3.
        Host.click(list.getView().findViewById(R.id.ly_change_list));
        Host.await(() -> "第三课：一句话讲重点".equals(firstTitle(list)));
        Host.click(list.getView().findViewById(R.id.ly_change_list));
        Host.await(() -> "第一课：先听后说".equals(firstTitle(list)));
        assertEquals(3, adapter(list).getData().size());
    }

    /** With the order flipped to newest first, a pull to refresh keeps that order and ends. */
    @Test
    public void refreshKeepsTheNewestFirstOrder() {
        AudioListFragment list = openEpisodeList();
        Host.click(list.getView().findViewById(R.id.ly_change_list));
        Host.await(() -> "第三课：一句话讲重点".equals(firstTitle(list)));

        list.onRefresh();
        // Nothing signals here that the refresh has ended, so 1.5 s of wall time is waited out
        // before the order, count and spinner are checked.
        long until = System.currentTimeMillis() + 1500;
        Host.await(() -> System.currentTimeMillis() > until);
        assertEquals("第三课：一句话讲重点", firstTitle(list));
        assertEquals(3, adapter(list).getData().size());
        assertFalse(((SwipeRefreshLayout) list.getView().findViewById(R.id.swiperefersh)).isRefreshing());
    }

    /** Opens course 1001 on its episode tab and waits for the episodes, oldest first. */
    private static AudioListFragment openEpisodeList() {
        Host.backend();
        Host.grantPermissions();
        Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.connectServices();
        MaterialBean course = new MaterialBean();
        course.setAudio_id(1001);
        Activity details = Host.start(FMDetailsAct.newIntent(Host.app(), course, false, ""));
        // The episode RecyclerView exists only once the details screen has built its pages.
        Host.await(() -> details.findViewById(R.id.mRecyclerView) != null);
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        AudioListFragment list = null;
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioListFragment) {
                list = (AudioListFragment) f;
            }
        }
        // Copied to a final local so the lambda can capture it.
        final AudioListFragment found = list;
        Host.await(() -> "第一课：先听后说".equals(firstTitle(found)));
        return found;
    }

    private static BaseQuickAdapter<?, ?> adapter(AudioListFragment list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list.getView().findViewById(R.id.mRecyclerView)).getAdapter();
    }

    private static String firstTitle(AudioListFragment list) {
        BaseQuickAdapter<?, ?> adapter = adapter(list);
        // Returns null on an empty list, so callers compare a constant title against it with
        // equals.
        return adapter.getData().isEmpty() ? null : ((MaterialBean) adapter.getData().get(0)).getTitle();
    }

    /**
     * Searches depth-first in child order and returns the first ImageView at any depth, or null
     * when the group holds none.
     */
    private static ImageView firstImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
            if (child instanceof ViewGroup && firstImage((ViewGroup) child) != null) {
                return firstImage((ViewGroup) child);
            }
        }
        return null;
    }
}
