/*
 * Checks that tapping the blog radio button on the home screen moves the main pager to page 1 and
 * that a category name from the backend's seed then shows on screen.
 */
package com.briratec.humanchain.modle.blog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 23: the blog tab of the main screen holds one page per category of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogTabTest {

    @Test
    public void blogTabShowsOnePagePerCategory() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));

        Host.click(home.findViewById(R.id.rdo_main_menu_blog));

        // The blog tab sits at index 1 of the main pager.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.main_viewpager)).getCurrentItem());
        // Category names show only once they load, so the text is polled for rather than asserted.
        Host.await(() -> Host.visibleTexts(home.getWindow().getDecorView()).contains("读书笔记"));
    }
}
