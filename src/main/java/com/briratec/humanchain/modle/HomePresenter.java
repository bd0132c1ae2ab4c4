/*
 * Presenter for HomeAct that drives bottom-tab navigation and the app-update flow. setRgChange
 * maps each radio button to a ViewPager page, and while the stored mustUpdate flag is true it
 * ignores every tab except home. appSoftware asks for version info and shows a popup when the
 * returned code is 0. downloadApk deletes the previously saved APK, opens a progress dialog and
 * passes the URL to the view's bindService. checkIsAndroidO either installs directly or first
 * requests the install-packages permission. Every method reaches the activity through getView, so
 * a view must be attached.
 */
package com.briratec.humanchain.modle;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.AppSoftwareBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.AnimUtil;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.PreferencesUtils;

import java.io.File;

public class HomePresenter extends BasePresenter<HomeAct> {

    public void setRgChange() {
        getView().mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // mustUpdate is re-read on every tab change and defaults to false; when it is true,
            // each non-home case returns before changing the page.
            boolean isReq = PreferencesUtils.getBoolean("mustUpdate",false);
            switch (checkedId) {
                case R.id.rdo_main_menu_home:
                    // Page indices are home 0, blog 1, video 2, zhishi 3 and mine 4; the false
                    // argument jumps straight to the page without smooth scrolling.
                    getView().mViewPager.setCurrentItem(0,false);
                    AnimUtil.addHomeButtonAnim(getView().mHomeButton);

                    break;
                case R.id.rdo_main_menu_video:
                    if (isReq)
                        return;
                    getView().mViewPager.setCurrentItem(2,false);
                    AnimUtil.addHomeButtonAnim(getView().mVideoButton);
                    break;
                case R.id.rdo_main_menu_zhishi:
                    if (isReq)
                        return;
                    getView().mViewPager.setCurrentItem(3,false);
                    // Selecting zhishi hides the mViewRed indicator; INVISIBLE keeps its space in
                    // the layout.
                    getView().mViewRed.setVisibility(View.INVISIBLE);
                    AnimUtil.addHomeButtonAnim(getView().mZhishiButton);
                    break;
                case R.id.rdo_main_menu_blog:
                    if (isReq)
                        return;
                    getView().mViewPager.setCurrentItem(1,false);
                    AnimUtil.addHomeButtonAnim(getView().mBlogButton);
                    break;
                case R.id.rdo_main_menu_mine:
                    if (isReq)
                        return;
                    getView().mViewPager.setCurrentItem(4,false);
                    AnimUtil.addHomeButtonAnim(getView().mMineButton);
                    break;
            }
        });
    }

    /**
     * 升级软件
     */
    protected void appSoftware() {
        // Errors fall through to BaseSubscriber's own handling; a successful response is the raw
        // JSON string, parsed into AppSoftwareBean below.
        UserModel.versionUpdate().subscribe(new BaseSubscriber(getView()){
            @Override
            public void onSuccess(String t) {
                AppSoftwareBean rs = new Gson().fromJson(t,AppSoftwareBean.class);
                // Only code 0 is acted on: the request time is stored first, then the popup is
                // anchored on mLyContent with the returned data.
                if (rs.getCode() == 0){
                    PreferencesUtils.putLong("updateVersionRequestTime", DateUtils.getCurrTime());
                    getView().showPopuWindow(getView().mLyContent,rs.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 下载Apk
     * @param appUrl 下载路径
     */
    protected void downloadApk(String appUrl) {
        //创建旧文件删除
        removeOldApk();
        //创建显示进度条
        getView().progressDialog =new ProgressDialog(getView());
        getView().progressDialog.setTitle("更新提示");
        getView().progressDialog.setMessage("正在下载...");
        //设置风格为长形风格
        getView().progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //设置对话框进度条风格
        getView().progressDialog.setProgressDrawable(getView().getResources().getDrawable(R.drawable.seekbar_bg));
        // The bar runs from 0 to 100, so progress updates are expected as percentages.
        getView().progressDialog.setMax(100);
        getView().progressDialog.show();
        // The dialog is shown and kept in the view's progressDialog field before bindService
        // receives the URL, so the download side can update or dismiss it.
        getView().bindService(appUrl);
    }

    /**
     * 删除旧的Android安装包
     */
    protected void removeOldApk() {
        // The previous download's path comes from the download.path preference.
        File apkFile = new File(PreferencesUtils.getString("download.path",""));
        Log.i("ContentValues","老APK的存储路径 =" + PreferencesUtils.getString("download.path",""));
        // Only an existing regular file is deleted; a missing path or a directory is skipped.
        if (apkFile.exists() && apkFile.isFile()){
            apkFile.delete();
            Log.i("ContentValues","存储器内存在老APK，进行删除操作");
        }
    }

    /**
     * 申请安装权限
     */
    protected void checkIsAndroidO() {
        //>=26
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 on, installing needs the per-app unknown-sources grant; without it a
            // permission request with code 105 is made and no install happens here.
            boolean b = getView().getPackageManager().canRequestPackageInstalls();
            if (b) {
                AppUtils.installApk(getView());
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(getView(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 105);
            }
        }else {
            AppUtils.installApk(getView());
        }
    }

    /**
     * app更新使用时间
     */
    protected void appUseTime(String version,String status,String percentage) {
        // The response to the usage report is ignored; only BeanSubscriber's own handling applies.
        GoodsModle.appUseTime(version,status,percentage).subscribe(new BeanSubscriber(getView()){
            @Override
            public void onSuccess(String t) {

            }
        });
    }
}
