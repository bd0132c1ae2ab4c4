package com.briratec.humanchain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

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
    public void launcherReachesHomeWithItsTabs() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);

        HomeAct home = (HomeAct) Host.follow(splash, Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        assertNotNull(BaseAppHelper.get().getPlayService());
        RadioButton home0 = home.findViewById(R.id.rdo_main_menu_home);
        RadioButton mine = home.findViewById(R.id.rdo_main_menu_mine);
        assertTrue(home0.isChecked());
        mine.performClick();
        assertTrue(mine.isChecked());
        assertFalse(home0.isChecked());
    }
}
