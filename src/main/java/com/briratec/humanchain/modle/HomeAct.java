/*
 * Hosts the main tab pager and routes every tab change through selectTab. The sources are fragment
 * callbacks, local broadcasts and the launch or new intent's "tab" extra. selectTab checks a
 * bottom button, and the presenter's listener then moves the pager. The activity also reports app
 * use time when a "stopTimer" broadcast arrives. It runs the update flow too: showPopuWindow
 * judges the server's version data, bindService streams the APK to disk, and the permission and
 * activity results drive checkIsAndroidO until the APK can be installed.
 */
package com.briratec.humanchain.modle;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.constant.Constant;
import com.briratec.humanchain.constant.ConstantURL;
import com.briratec.humanchain.entity.AppSoftwareBean;
import com.briratec.humanchain.modle.blog.BlogFragment;
import com.briratec.humanchain.modle.home.HomeFragment;
import com.briratec.humanchain.modle.mine.personals.PersonalFragment;
import com.briratec.humanchain.modle.shortvideo.ShortVideoFragment;
import com.briratec.humanchain.modle.taskcenter.TaskFragment;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.widget.NestRadioGroup;
import com.briratec.humanchain.widget.NoScrollViewPager;
import com.briratec.humanchain.widget.ScaleRadioButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The main screen: a pager of the five tabs (home, blog, video, task, mine) under a bottom menu.
 */
@RequiresPresenter(HomePresenter.class)
public class HomeAct extends RxBaseActivity<HomePresenter> implements VersionUpdateImpl {
    /**
     * Holds a page index that must be 0–4, because selectTab indexes a five-button array with it.
     */
    private static final String EXTRA_TAB = "tab";

    FrameLayout mLyBottom;
    View mLyContent;
    NoScrollViewPager mViewPager;
    NestRadioGroup mRadioGroup;
    ScaleRadioButton mHomeButton;
    ScaleRadioButton mBlogButton;
    ScaleRadioButton mVideoButton;
    /**
     * Fourth button, index 3 in selectTab: the task page.
     */
    ScaleRadioButton mZhishiButton;
    ScaleRadioButton mMineButton;
    View mViewRed;

    /**
     * Never assigned in this class. bindService updates and dismisses it, so it must already exist
     * before a download starts.
     */
    public ProgressDialog progressDialog;

    /**
     * Pages in pager order: home 0, blog 1, video 2, task 3, mine 4, as HomePresenter switches them.
     */
    private final HomeFragment mHomeFragment = HomeFragment.newInstance();
    private final TaskFragment mTaskFragment = TaskFragment.Companion.newInstance();
    /**
     * Built once per activity instance. The home and task fragments are also held in fields so
     * initViews can hand them callbacks directly.
     */
    private final List<Fragment> mFragments = new ArrayList<>(Arrays.asList(
            mHomeFragment, BlogFragment.newInstance(), ShortVideoFragment.Companion.newInstance(),
            mTaskFragment, PersonalFragment.newInstance()));

    /**
     * Other screens switch the main screen's tab by local broadcast: the task centre ("clickToTask"
     * from the Mine tab, "toTask" from the gold-coin screens) and the blog tab ("clickToBlog").
     */
    private final BroadcastReceiver mTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the blog action is tested. Both "clickToTask" and "toTask" fall through to page
            // 3, and so would any new action added to the filter.
            selectTab("clickToBlog".equals(intent.getAction()) ? 1 : 3);
        }
    };

    /**
     * Without the extra, selectTab falls back to page 0, home.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, HomeAct.class);
    }

    public static Intent newIntent(Context context, int tab) {
        Intent intent = new Intent(context, HomeAct.class);
        intent.putExtra(EXTRA_TAB, tab);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // With five pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs never destroys a fragment.
        mViewPager.setOffscreenPageLimit(4);
        // The lazy tab fragments load when the pager tells them they are visible.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment the FragmentManager restored, not the
                // instance in mFragments. The callbacks are therefore set on whichever instance it
                // returns.
                Object item = super.instantiateItem(container, position);
                if (item instanceof HomeFragment) {
                    ((HomeFragment) item).setOnBtnToTaskClick(() -> selectTab(3));
                    ((HomeFragment) item).setOnBtnToBlogClick(() -> selectTab(1));
                } else if (item instanceof TaskFragment) {
                    ((TaskFragment) item).setOnBtnToBlogClick(() -> selectTab(1));
                    ((TaskFragment) item).setOnBtnToHomeClick(() -> selectTab(0));
                }
                return item;
            }
        });
        // Must run before the first selectTab below, or that initial check would not move the
        // pager.
        getPresenter().setRgChange();
        // These cover the case where the field instances are the ones the pager actually shows.
        mHomeFragment.setOnBtnToTaskClick(() -> selectTab(3));
        mHomeFragment.setOnBtnToBlogClick(() -> selectTab(1));
        mTaskFragment.setOnBtnToBlogClick(() -> selectTab(1));
        mTaskFragment.setOnBtnToHomeClick(() -> selectTab(0));
        // One receiver handles all three tab actions. Both receivers are unregistered in
        // onDestroy.
        IntentFilter tabActions = new IntentFilter("clickToTask");
        tabActions.addAction("toTask");
        tabActions.addAction("clickToBlog");
        AppUtils.registerLocalBroadcast(this, mTabReceiver, tabActions);
        // Field initializers run at construction, so mUseTimeReceiver is already non-null here
        // even though it is declared further down.
        AppUtils.registerLocalBroadcast(this, mUseTimeReceiver, new IntentFilter("stopTimer"));
        // A launch with no extra opens home.
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
        getPresenter().appSoftware();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterLocalBroadcast(this, mTabReceiver);
        AppUtils.unregisterLocalBroadcast(this, mUseTimeReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity is reused, a relaunch lands here. A relaunch without the extra
        // returns to home (0), not to the tab that was showing.
        selectTab(intent.getIntExtra(EXTRA_TAB, 0));
    }

    /**
     * The answer to checkIsAndroidO's install request: granted installs the APK; refused opens the
     * system's "install unknown apps" page for this app, after which checkIsAndroidO asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.INSTALL_PACKAGES_REQUESTCODE) {
            // An empty grantResults, as when the request is cancelled, is handled like a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.installApk(this);
            } else {
                // Started for a result so that onActivityResult can recognise
                // GET_UNKNOWN_APP_SOURCES on return.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getPackageName())), Constant.GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the check repeats whatever the user chose on the settings
        // page.
        if (requestCode == Constant.GET_UNKNOWN_APP_SOURCES) {
            getPresenter().checkIsAndroidO();
        }
    }

    /**
     * The app went to the background (MyActivityLifecycle): reports the seconds since it came to the
     * foreground ({@code appUseTime}).
     */
    private final BroadcastReceiver mUseTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long now = DateUtils.getCurrTime();
            // Elapsed milliseconds are divided by 1000 with truncation: a stored 1,000,000 and a
            // now of 1,090,500 give "90". If nothing is stored, the default is now, which gives
            // "0".
            String useTime = String.valueOf((now - PreferencesUtils.getLong("appUseTime", now)) / 1000L);
            // Adds 300000 to the getTimes value before the same division by 1000.
            String times = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);
            Map<String, String> map = new HashMap<>();
            map.put("use_time", useTime);
            map.put("timestamp", times);
            // The signature is built from the same two strings that are sent, so the map values
            // and the parameters must match exactly.
            getPresenter().appUseTime(useTime, times, SinginUtils.restuleMD5Str(SinginUtils.orderByNum(map)));
        }
    };

    /**
     * Checks the menu button of the given page; the presenter's listener then switches the pager.
     */
    public void selectTab(int tab) {
        // The button order must match the pager order. A tab outside 0–4 throws
        // ArrayIndexOutOfBoundsException.
        ScaleRadioButton[] buttons = {mHomeButton, mBlogButton, mVideoButton, mZhishiButton, mMineButton};
        mRadioGroup.check(buttons[tab].getId());
    }

    /**
     * The update pop-up: shown when the server's version differs from this one; it can't be put
     * off, and the tabs stay locked ({@code mustUpdate}), while this version is one that must update.
     */
    public void showPopuWindow(View anchor, AppSoftwareBean data) {
        String version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        boolean mustUpdate = data.getCompulsory_version_number() != null
                && data.getCompulsory_version_number().contains(version);
        // Stored before the equality check, so the flag is refreshed even when no dialog appears.
        PreferencesUtils.putBoolean("mustUpdate", mustUpdate);
        if (version.equals(data.getNew_version_number())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(data.getNew_version_number())
                .setMessage(data.getVersion_update_content())
                .setCancelable(!mustUpdate)
                .setPositiveButton("更新", (dialog, which) -> getPresenter().downloadApk(ConstantURL.APK_DOWNLOAD_URL));
        if (!mustUpdate) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * Downloads the APK in the background into the app's files, feeding progressDialog, then asks to
     * install it.
     */
    @Override
    public void bindService(String appUrl) {
        // Each download writes to the same file name in the app's external files directory,
        // replacing the previous file.
        File apk = new File(getExternalFilesDir(null), "app-release.apk");
        // OkHttp's execute blocks, and network access on the main thread is refused, so the copy
        // runs on its own thread.
        new Thread(() -> {
            // try-with-resources closes the response, the input stream and the file on every path,
            // including failures.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(appUrl).build()).execute();
                 InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(apk)) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the size is unknown, and the percentage then stays 0.
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The product is computed in long to avoid int overflow. Example: done 500,000
                    // of total 2,000,000 gives 50,000,000 / 2,000,000 = 25.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts one UI update per chunk of up to 8192 bytes. percent is a fresh local
                    // on each pass, so the lambda can capture it.
                    runOnUiThread(() -> progressDialog.setProgress(percent));
                }
                // The path is saved only after the whole body has been copied.
                PreferencesUtils.putString("download.path", apk.getAbsolutePath());
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    getPresenter().checkIsAndroidO();
                });
            } catch (Exception e) {
                runOnUiThread(() -> progressDialog.dismiss());
            }
        }).start();
    }
}
