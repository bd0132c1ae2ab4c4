package com.briratec.humanchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.base.BaseAppHelper;
import com.briratec.humanchain.modle.HomeAct;
import com.briratec.humanchain.modle.welcome.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesHomeAndEveryTab() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);

        HomeAct home = (HomeAct) Host.follow(splash, Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        assertNotNull(BaseAppHelper.get().getPlayService());
        int[] tabs = {R.id.rdo_main_menu_home, R.id.rdo_main_menu_blog, R.id.rdo_main_menu_video,
                R.id.rdo_main_menu_zhishi, R.id.rdo_main_menu_mine};
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        for (int page = tabs.length - 1; page >= 0; page--) {
            Host.click(home.findViewById(tabs[page]));
            assertEquals(page, pager.getCurrentItem());
            assertTrue(((RadioButton) home.findViewById(tabs[page])).isChecked());
        }
    }
}
