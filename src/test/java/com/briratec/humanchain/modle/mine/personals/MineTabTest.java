/*
 * Tests the Mine tab of the home screen reached from launch. A signed-in account sees its stored
 * username and credits and can reach settings. A signed-out user's button leads to sign-in. The
 * today-score entry switches the main screen to the zhishi tab's page. The @Before method sets up
 * the backend, permissions and services and logs out before each test, so the signed-out case
 * starts without a session and the others sign in themselves.
 */
package com.briratec.humanchain.modle.mine.personals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.set.SetAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 16, with the ways into jobs 4 and 10: the Mine tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void backend() {
        Host.backend();
        Host.grantPermissions();
        Host.connectServices();
        // Logging out before every test keeps a session from carrying over;
        // signedOutUserIsSentToSignIn depends on it.
        UserConfig.logOut();
    }

    private static Activity openMineTab() {
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        return home;
    }

    @Test
    public void signedInUserSeesTheirNameAndCreditsAndReachesSettings() {
        Host.signIn("13800000001", "linyue2020");
        Activity home = openMineTab();
        TextView name = home.findViewById(R.id.tv_name);

        // The wait for a non-empty name puts the comparison after the user info has been shown.
        Host.await(() -> name.getText().length() > 0);
        // The expected name comes from UserConfig's stored user info rather than from a literal,
        // so it matches whatever name sign-in stored.
        assertTrue(name.getText().toString().equals(UserConfig.getInstance().getUserInfo().getUsername()));
        assertEquals("860", ((TextView) home.findViewById(R.id.tv_scord)).getText().toString());

        Host.click(home.findViewById(R.id.btn_set));
        assertTrue(Host.follow(home, Duration.ZERO) instanceof SetAct);
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        Activity home = openMineTab();

        Host.click(home.findViewById(R.id.btn_no_login));

        assertTrue(Host.follow(home, Duration.ZERO) instanceof SignInAct);
    }

    @Test
    public void taskEntrySwitchesTheMainScreenToTheTaskTab() {
        Host.signIn("13800000001", "linyue2020");
        Activity home = openMineTab();

        Host.click(home.findViewById(R.id.ly_today_score));

        assertTrue(((RadioButton) home.findViewById(R.id.rdo_main_menu_zhishi)).isChecked());
        // Here page index 3 of main_viewpager is the one tied to the checked zhishi radio button.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.main_viewpager)).getCurrentItem());
    }
}
