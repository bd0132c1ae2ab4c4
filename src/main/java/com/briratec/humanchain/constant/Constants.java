/*
 * Holds ad and app ids, creates the app cache directory, and keeps a second AppInfo that loads
 * version and channel data. makeDirectoriesIngoreMedia takes its path from Constant.Directorys, so
 * calling it loads that class and its paths.
 */
package com.briratec.humanchain.constant;

import android.content.Context;

import com.briratec.humanchain.app.App;
import com.briratec.humanchain.utils.AppInfoUtil;
import com.briratec.humanchain.utils.LogUtil;

import java.io.File;

public class Constants {
    public static final String APPID = "YOUR_APP_ID";


    private static final String APP_CHANNEL_KEY = "APP_CHANNEL";
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID"; // 开屏广告代码位

    /*
     * 微信APP_ID
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    public static void makeDirectoriesIngoreMedia() {
        makeDirectoryIngoreMedia(Constant.Directorys.RRL_FILE);
    }

    /**
     * mkdirs also creates missing parent directories; it returns false instead of throwing when
     * the directory already exists, so only exceptions reach the catch.
     */
    public static void makeDirectoryIngoreMedia(String dir_path) {
        try {
            File file = new File(dir_path);
            file.mkdirs();
        } catch (Exception e) {
            LogUtil.w(e);
        }
    }


    /**
     * Has its own static fields, so it loads separately from Constant.Directorys.AppInfo and reads
     * the manifest again.
     */
    public static class AppInfo {
        private static String _versionName;
        private static long _vsersionCode;
        private static String _platform;

        static {
            init(App.getInstance());
        }

        public static String getVersionName() {
            return _versionName;
        }

        public static long getVsersionCode() {
            return _vsersionCode;
        }

        public static String getPlatform() {
            return _platform;
        }

        /**
         * The channel is read from manifest meta-data under APP_CHANNEL; if that throws, _platform
         * stays null.
         */
        private static void init(Context context) {
            _versionName = AppInfoUtil.getVsersionName(context);
            _vsersionCode = AppInfoUtil.getVersionCode(context);
            try {
                _platform = AppInfoUtil.getMetaDate(context, APP_CHANNEL_KEY);
                LogUtil.d("app 渠道:" + _platform);
            } catch (Exception e) {
                LogUtil.e("Manifeast文件获得应用渠道失败！！！ error:" + e.toString());
                e.printStackTrace();
            }

        }
    }


}
