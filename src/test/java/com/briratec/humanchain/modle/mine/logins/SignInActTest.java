package com.briratec.humanchain.modle.mine.logins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.briratec.humanchain.Host;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.mine.PrivacyAndUseClauseAct;
import com.briratec.humanchain.utils.SinginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import rx.observers.TestSubscriber;
import standin.BackendStandIn;

/**
 * Jobs 4-6: sign in with a password, with an SMS code, and register a new phone, against the
 * backend stand-in; signing in sends the reading time kept while signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActTest {
    /**
     * Kept per test so issued SMS codes and recorded read times can be read back.
     */
    private BackendStandIn backend;
    /**
     * The third-party test reassigns this to a fresh screen started after it installs a package.
     */
    private SignInAct screen;

    @Before
    public void openSignIn() {
        backend = Host.backend();
        // Logging out before the screen starts keeps a user saved by an earlier test from counting
        // as signed in.
        UserConfig.logOut();
        screen = (SignInAct) Host.start(SignInAct.newIntent(Host.app()));
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The code view shows only after the code request is answered; waiting keeps later typing off
     * a hidden field.
     */
    private void requestCodeFor(String phone) {
        type(R.id.et_phone, phone);
        Host.click(screen.findViewById(R.id.btn_button));
        Host.await(() -> screen.findViewById(R.id.ly_code_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void passwordLoginSavesTheUser() {
        Host.click(screen.findViewById(R.id.tv_change_login_method));
        type(R.id.et_phone, "13800000001");
        type(R.id.et_pwd, "linyue2020");
        Host.click(screen.findViewById(R.id.btn_button));

        // The screen finishing is the sign that sign-in succeeded; isLogin is checked only once it
        // has.
        Host.await(screen::isFinishing);
        assertTrue(UserConfig.isLogin());
    }

    /** The password sign-in request that the screen sends ends after its one answer. */
    @Test
    public void passwordSignInRequestCompletesAfterItsAnswer() {
        // Seconds since the epoch plus 300: a clock at 1000 s gives "1300". The same value goes
        // into the request and into the map hashed by restuleMD5Str.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L + 300);
        TestSubscriber<String> answer = new TestSubscriber<>();
        // The request is built through UserModel with the screen's own setPwdMap, so only the
        // observable's events are checked, not the screen.
        UserModel.pwdLogin("13800000001", "linyue2020", timestamp, SinginUtils.restuleMD5Str(
                screen.setPwdMap("13800000001", "linyue2020", timestamp)), "").subscribe(answer);

        // Waiting for either end event lets an error fail at assertNoErrors instead of timing out
        // here.
        Host.await(() -> !answer.getOnCompletedEvents().isEmpty() || !answer.getOnErrorEvents().isEmpty());
        answer.assertNoErrors();
        answer.assertValueCount(1);
        answer.assertCompleted();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Host.click(screen.findViewById(R.id.tv_change_login_method));
        type(R.id.et_phone, "13800000001");
        type(R.id.et_pwd, "wrong-pass");
        Host.click(screen.findViewById(R.id.btn_button));

        // Any toast is awaited first, so a different message fails with its text in the assertion.
        Host.await(() -> Host.toastText() != null);
        assertEquals("密码错误", Host.toastText());
        assertFalse(UserConfig.isLogin());
        assertFalse(screen.isFinishing());
    }

    /** The reading time of an article read while signed out is sent once the user signs in. */
    @Test
    public void signingInSendsTheReadingTimeKeptSignedOut() {
        Host.connectServices();
        ActivityController<ProductDetailsAct> article = Robolectric.buildActivity(ProductDetailsAct.class,
                ProductDetailsAct.newIntent(Host.app(), "2003")).setup();
        // Waits one second of real time while the article is open, so the kept reading time is at
        // least 1000 ms.
        long until = System.currentTimeMillis() + 1000;
        Host.await(() -> System.currentTimeMillis() > until);
        // Pausing through destroying the article ends the reading while the user is still signed
        // out.
        article.pause().stop().destroy();

        Host.click(screen.findViewById(R.id.tv_change_login_method));
        type(R.id.et_phone, "13800000081");
        type(R.id.et_pwd, "h19reader81");
        Host.click(screen.findViewById(R.id.btn_button));

        // Passes once the backend holds a read for user 81 of at least 1000 ms, the second waited
        // above, sent after sign-in.
        Host.await(() -> backend.readTimes().stream().anyMatch(
                t -> t.get("userid").getAsInt() == 81 && t.get("read_time").getAsLong() >= 1000));
    }

    @Test
    public void smsCodeLogsInAnExistingPhone() {
        requestCodeFor("13800000003");
        type(R.id.et_code, backend.smsCodeFor("13800000003"));
        Host.click(screen.findViewById(R.id.btn_code_button));

        Host.await(screen::isFinishing);
        assertTrue(UserConfig.isLogin());
    }

    @Test
    public void smsCodeRegistersANewPhoneAndLogsIn() {
        requestCodeFor("13900000042");
        type(R.id.et_code, backend.smsCodeFor("13900000042"));
        Host.click(screen.findViewById(R.id.btn_code_button));

        Host.await(screen::isFinishing);
        assertTrue(UserConfig.isLogin());
    }

    @Test
    public void wrongCodeIsRefused() {
        requestCodeFor("13900000043");
        // Picks a code sure to differ from the issued one: "111111" if the issued code is
        // "000000", else "000000".
        type(R.id.et_code, "000000".equals(backend.smsCodeFor("13900000043")) ? "111111" : "000000");
        Host.click(screen.findViewById(R.id.btn_code_button));

        Host.await(() -> "验证码错误".equals(Host.toastText()));
        assertFalse(UserConfig.isLogin());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndSignsIn() {
        Host.click(screen.findViewById(R.id.tv_change_login_method));
        Host.click(screen.findViewById(R.id.btn_forget_pwd));
        ResetPwdAct reset = (ResetPwdAct) Host.follow(screen, Duration.ZERO);

        ((EditText) reset.findViewById(R.id.et_phone)).setText("13800000003");
        Host.click(reset.findViewById(R.id.btn_get_code));
        // Reset runs in stages, phone then code view then password view, and each wait makes the
        // next fields usable.
        Host.await(() -> reset.findViewById(R.id.ly_code_view).getVisibility() == View.VISIBLE);
        ((EditText) reset.findViewById(R.id.et_code)).setText(backend.smsCodeFor("13800000003"));
        Host.click(reset.findViewById(R.id.btn_nexts));
        Host.await(() -> reset.findViewById(R.id.ly_pwd_view).getVisibility() == View.VISIBLE);
        ((EditText) reset.findViewById(R.id.et_pwd_new)).setText("newpass99");
        ((EditText) reset.findViewById(R.id.et_pwd_again)).setText("newpass99");
        Host.click(reset.findViewById(R.id.btn_finish));

        // Here success is only the user being signed in; the reset screen's finishing isn't
        // checked.
        Host.await(UserConfig::isLogin);
    }

    @Test
    public void termsOpenTheirPage() {
        Host.click(screen.findViewById(R.id.tv_user_rule));
        Activity terms = Host.follow(screen, Duration.ZERO);

        assertTrue(terms instanceof PrivacyAndUseClauseAct);
        // Only that some URL was loaded is checked, not which.
        assertNotNull(shadowOf((WebView) terms.findViewById(R.id.my_webview)).getLastLoadedUrl());
    }

    /** The terms page's progress bar hides once the page has loaded. */
    @Test
    public void termsProgressBarHidesWhenLoaded() {
        Host.click(screen.findViewById(R.id.tv_user_rule));
        Activity terms = Host.follow(screen, Duration.ZERO);
        WebView page = terms.findViewById(R.id.my_webview);

        // The page's WebChromeClient is called at 100 percent directly, the value that should hide
        // the bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, terms.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void thirdPartySignInWithoutTheClientAppIsRefused() {
        // The package is registered before a fresh screen is started, so the new screen sees it.
        shadowOf(Host.app().getPackageManager()).installPackage(client("com.tencent.mm"));
        screen = (SignInAct) Host.start(SignInAct.newIntent(Host.app()));

        Host.click(screen.findViewById(R.id.btn_wechat_login));

        // Only the toast's opening word is checked, so any failure detail after it passes.
        Host.await(() -> Host.toastText() != null && Host.toastText().startsWith("失败"));
        assertFalse(UserConfig.isLogin());
    }

    /**
     * A minimal PackageInfo with the name set on it and on its ApplicationInfo, enough for the
     * shadow package manager to install.
     */
    private static PackageInfo client(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
