/*
 * Launch screen that loads a SplashAD ad and then opens HomeAct. On API 23 and above the ad is
 * fetched only after phone state, external storage write and fine location are granted; a denial
 * opens this app's system settings page and finishes. onADDismissed leaves through next, whose
 * canJump flag works with onPause and onResume so HomeAct is not started while the screen is in
 * the background. onNoAD waits until at least minSplashTimeWhenNoAD has passed since the fetch
 * began, and onKeyDown swallows Back and Home presses.
 */
package com.briratec.humanchain.modle.welcome;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.modle.HomeAct;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends RxBaseActivity implements SplashADListener {
    @BindView(R.id.splash_container)
    FrameLayout container;

    @BindView(R.id.skip_view)
    TextView skipView;

    @BindView(R.id.splash_holder)
    ImageView splashHolder;

    /**
     * Set by onResume or by a first call to next and cleared by onPause; next starts HomeAct only
     * when it finds the flag already set.
     */
    public boolean canJump = false;

    SplashAD splashAD;
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Minimum time in milliseconds the screen stays up when no ad is returned.
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * Start time in milliseconds of the latest fetch; onNoAD uses it to work out the remaining
     * wait.
     */
    private long fetchSplashADTime = 0;
    /**
     * Main-looper handler for the delayed jump in onNoAD; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initViews(Bundle savedInstanceState) {

        // A need_logo extra of false hides the app logo; a missing extra keeps it shown.
        if (!getIntent().getBooleanExtra("need_logo", true)) {
            findViewById(R.id.app_logo).setVisibility(View.GONE);
        }
        // Below API 23 permissions are granted at install time, so the ad is fetched at once.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, container, skipView, "YOUR_AD_APP_ID", getPosId(), this, 0);
        }

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
    /**
     * The ad placement id comes from the pos_id extra, or the default is used when that extra is
     * missing or empty.
     */
    private String getPosId() {
        String posId = getIntent().getStringExtra("pos_id");
        return TextUtils.isEmpty(posId) ? "YOUR_SPLASH_POS_ID" : posId;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Only permissions not yet granted are collected and requested.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD(this, container, skipView, "YOUR_AD_APP_ID", getPosId(), this, 0);
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is what onRequestPermissionsResult checks to recognise this
            // request.
            requestPermissions(requestPermissions, 1024);
        }

    }
    /**
     * Returns false on the first DENIED entry; an empty array, which is delivered when the request
     * is interrupted, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        // Any denied permission of the splash's own request sends the user to this app's settings
        // page and closes the splash; other request codes (RxBaseActivity's) are left alone.
        if (requestCode == 1024 && hasAllPermissionsGranted(paramArrayOfInt)) {
            fetchSplashAD(this, container, skipView, "YOUR_AD_APP_ID", getPosId(), this, 0);
        } else if (requestCode == 1024) {
            ToastUtil.showShort("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            // Opens this app's detail page in system settings through a package URI, then finishes
            // so neither the ad nor HomeAct follows.
            Intent localIntent = new Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
            finish();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity       展示广告的activity
     * @param adContainer    展示广告的大容器
     * @param skipContainer  自定义的跳过按钮
     * @param appId          应用ID
     * @param posId          广告位ID
     * @param adListener     广告状态监听器
     * @param fetchDelay     拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // The start time is taken before SplashAD is created, so onNoAD measures from the
        // beginning of the fetch.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay
               );
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        // INVISIBLE rather than GONE keeps the holder's space in the layout while the ad shows.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余的毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // The remaining time is rounded to the nearest second: 2499 ms shows 2 and 2500 ms shows
        // 3.
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        // 无广告时，从开始拉取广告算起至少停留minSplashTimeWhenNoAD毫秒后再跳转
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // With onNoAD after 500 ms the wait is 1500 ms; after 2500 ms it is 0; at exactly 2000 ms
        // the second branch also gives 0.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                - alreadyDelayMills;//计算需要延迟的时间
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This path bypasses canJump and starts HomeAct even if the screen was paused
                // meanwhile.
                SplashActivity.this.startActivity(HomeAct.newIntent(SplashActivity.this));
                SplashActivity.this.finish();
            }
        }, shouldDelayMills);
    }

    /**
     * 跳转到主页面
     */
    private void next() {
        // In the foreground canJump is already true, so a dismissal starts HomeAct at once. While
        // paused the first call only sets the flag, and the next onResume calls next again to
        // finish the jump.
        if (canJump) {
            this.startActivity(HomeAct.newIntent(this));
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a dismissal while in the background only arms the jump.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending onNoAD jump so it cannot start HomeAct after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
