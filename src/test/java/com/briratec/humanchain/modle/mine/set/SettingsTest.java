/*
 * Runs the settings hub and the screens it leads to. Before each test a fresh backend is set up
 * and any signed-in user is logged out. Most tests sign in and start the settings activity
 * directly through openSettingsAs. Then tap clicks an entry and returns the activity it started,
 * and type fills an EditText. Password changes are proven by logging out and signing in again with
 * the new password. Feedback is proven by reading what the backend received.
 */
package com.briratec.humanchain.modle.mine.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.modle.updateinfo.UpdateUserPwdAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * Jobs 10-13, 17-18: the settings hub and what it leads to, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept so tests can read what the app sent: the SMS code issued for a phone, and the feedback
     * entries received.
     */
    private BackendStandIn backend;
    /**
     * Set only by openSettingsAs; the back-arrow test reaches settings from home instead and
     * leaves this null.
     */
    private Activity settings;

    @Before
    public void signedOut() {
        backend = Host.backend();
        // Clears any user left over, so every test begins signed out whatever ran before.
        UserConfig.logOut();
    }

    /**
     * Signs in before starting, so the settings activity opens as that user.
     */
    private void openSettingsAs(String phone, String password) {
        Host.signIn(phone, password);
        settings = Host.start(SetAct.newIntent(Host.app()));
    }

    /**
     * The tapped view's click must start an activity; the one that follows is returned for
     * chaining, as in tap(tap(settings, ...), ...).
     */
    private Activity tap(Activity screen, int id) {
        Host.click(screen.findViewById(id));
        return Host.follow(screen, Duration.ZERO);
    }

    /**
     * Sets the text directly on the EditText, with no keyboard input.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void logOutClearsTheUser() {
        openSettingsAs("13800000001", "linyue2020");
        Host.click(settings.findViewById(R.id.btn_login_out));

        // Asserted at once after the click, with no await, so the logout must take effect within
        // the click's handling.
        assertFalse(UserConfig.isLogin());
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        openSettingsAs("13800000002", "xiaoming88");
        Activity safety = tap(settings, R.id.ly_account_safe);
        assertTrue(safety instanceof AccountAndSafeAct);
        Activity chooser = tap(safety, R.id.ly_pwd_set);
        Activity change = tap(chooser, R.id.ly_oldpwd_set);
        assertTrue(change instanceof UpdateUserPwdAct);

        type(change, R.id.et_old_pwd, "xiaoming88");
        type(change, R.id.et_pwd, "xiaoming99");
        type(change, R.id.et_sure_pwd, "xiaoming99");
        Host.click(change.findViewById(R.id.btn_sure));
        // The screen finishing is the sign that the change was accepted.
        Host.await(change::isFinishing);

        // Signing in again with the new password proves the backend stored it, not just that the
        // screen closed.
        UserConfig.logOut();
        Host.signIn("13800000002", "xiaoming99");
        assertTrue(UserConfig.isLogin());
    }

    @Test
    public void passwordIsSetWithAnSmsCode() {
        openSettingsAs("13800000004", "chenjing66");
        Activity chooser = tap(tap(settings, R.id.ly_account_safe), R.id.ly_pwd_set);
        Activity phoneSet = tap(chooser, R.id.ly_phone_set);
        assertTrue(phoneSet instanceof PhoneSetPwdAct);

        Host.click(phoneSet.findViewById(R.id.btn_get_code));
        // The code is awaited until the backend has issued one, then read again to type it in.
        Host.await(() -> backend.smsCodeFor("13800000004") != null);
        type(phoneSet, R.id.et_code, backend.smsCodeFor("13800000004"));
        type(phoneSet, R.id.et_new_pwd, "bycode2022");
        Host.click(phoneSet.findViewById(R.id.btn_submit));
        Host.await(phoneSet::isFinishing);

        UserConfig.logOut();
        Host.signIn("13800000004", "bycode2022");
        assertTrue(UserConfig.isLogin());
    }

    @Test
    public void accountAndSafetyClosesWithItsBackArrow() {
        Host.signIn("13800000001", "linyue2020");
        Host.grantPermissions();
        Host.connectServices();
        Activity home = Host.follow(Host.launch(), Duration.ofSeconds(3));
        Host.click(home.findViewById(R.id.rdo_main_menu_mine));
        // The settings button is taken from the home activity after the Mine tab is selected.
        Activity safety = tap(tap(home, R.id.btn_set), R.id.ly_account_safe);
        assertTrue(safety instanceof AccountAndSafeAct);

        Host.click(safety.findViewById(R.id.nv_back_img));
        // Checked straight after the click, so the back arrow must finish the activity
        // synchronously.
        assertTrue(safety.isFinishing());
    }

    @Test
    public void aboutLeadsToTheAboutPage() {
        openSettingsAs("13800000001", "linyue2020");
        Activity about = tap(settings, R.id.ly_about_we);
        assertTrue(about instanceof AboutWeAct);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        openSettingsAs("13800000001", "linyue2020");
        Activity suggest = tap(settings, R.id.ly_suggest);
        Host.click(suggest.findViewById(R.id.btn_suggest_submit));
        // An empty submission is refused with a toast before anything reaches the backend.
        assertEquals("请输入您的意见或建议", Host.toastText());

        type(suggest, R.id.et_suggest_content, "播放页希望支持倍速");
        Host.click(suggest.findViewById(R.id.btn_suggest_submit));

        Host.await(() -> !backend.feedback().isEmpty());
        // The newest entry is the last in the list; its "opinion" field must equal the typed text.
        assertEquals("播放页希望支持倍速", backend.feedback().get(backend.feedback().size() - 1).get("opinion").getAsString());
    }

    @Test
    public void feedbackPictureIsSent() throws Exception {
        openSettingsAs("13800000082", "h19picture82");
        Activity suggest = tap(settings, R.id.ly_suggest);
        // Tapping the first cell of the picture list starts the picker that Host.pickPicture
        // answers.
        Host.click(((RecyclerView) suggest.findViewById(R.id.recycler_suggest_pic)).getChildAt(0));
        Host.pickPicture(suggest);
        type(suggest, R.id.et_suggest_content, "附上截图");
        Host.click(suggest.findViewById(R.id.btn_suggest_submit));

        Host.await(suggest::isFinishing);
        // The screen finishing marks success; the last entry must then carry an "image" field.
        assertTrue(backend.feedback().get(backend.feedback().size() - 1).has("image"));
    }
}
