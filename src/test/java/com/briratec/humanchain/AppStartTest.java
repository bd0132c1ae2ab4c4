package com.briratec.humanchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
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
        // All three setup calls come before launch, so the splash is created with the permissions
        // already granted.
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);

        // Three seconds of looper time cover the splash's delayed hand-over. follow returns null
        // if nothing was started, and casting null does not fail here.
        HomeAct home = (HomeAct) Host.follow(splash, Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        assertNotNull(BaseAppHelper.get().getPlayService());
        int[] tabs = {R.id.rdo_main_menu_home, R.id.rdo_main_menu_blog, R.id.rdo_main_menu_video,
                R.id.rdo_main_menu_zhishi, R.id.rdo_main_menu_mine};
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        // Tabs are tapped from the last back to the first. After each tap, the pager must be on
        // that tab's index and its radio button checked. Host.click spaces the taps at least 600
        // ms apart.
        for (int page = tabs.length - 1; page >= 0; page--) {
            Host.click(home.findViewById(tabs[page]));
            assertEquals(page, pager.getCurrentItem());
            assertTrue(((RadioButton) home.findViewById(tabs[page])).isChecked());
        }
    }

    /**
     * A first start: Android answers RxBaseActivity's storage request (100) at once and empty while
     * the splash's own (1024) is open; the splash waits for the user's answer to its own.
     */
    @Test
    public void firstStartWaitsForTheUsersAnswer() {
        Host.backend();
        Host.connectServices();
        Activity splash = Host.launch();

        // The empty answer to request 100 must neither end the splash nor show any toast.
        splash.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertFalse(splash.isFinishing());
        assertNull(Host.toastText());

        // Granting only now matches a user who accepts the prompt. new int[3] holds three zeros,
        // which is PackageManager.PERMISSION_GRANTED for each of the three permissions asked.
        Host.grantPermissions();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        splash.onRequestPermissionsResult(1024, asked, new int[3]);
        assertTrue(Host.follow(splash, Duration.ofSeconds(3)) instanceof HomeAct);
    }
}
