package com.briratec.humanchain.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;

/**
 * Version and manifest meta-data of this app.
 */
public class AppInfoUtil {

    /**
     * versionName, or "" if it cannot be read.
     */
    public static String getVsersionName(Context context) {
        // This is blankj's AppUtils, not the AppUtils class in this package.
        return AppUtils.getAppVersionName(context.getPackageName());
    }

    /**
     * versionCode, or -1 if it cannot be read.
     */
    public static long getVersionCode(Context context) {
        return AppUtils.getAppVersionCode(context.getPackageName());
    }

    /**
     * The string value of an application meta-data entry, e.g. "APP_CHANNEL".
     */
    public static String getMetaDate(Context context, String key) throws PackageManager.NameNotFoundException {
        // Without GET_META_DATA, metaData is not filled in. NameNotFoundException is passed on to
        // the caller.
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // getString gives null for a missing key or for a value that is not a string.
        return info.metaData.getString(key);
    }
}
