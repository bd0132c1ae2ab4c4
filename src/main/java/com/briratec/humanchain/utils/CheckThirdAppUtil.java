package com.briratec.humanchain.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * Tells whether the client apps the share and sign-in buttons need are installed.
 */
public class CheckThirdAppUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * @param packageName e.g. "com.tencent.mobileqq" or "com.sina.weibo"
     */
    public static boolean isInstalled(Context context, String packageName) {
        // context is not used; the check goes through blankj's AppUtils.
        return AppUtils.isAppInstalled(packageName);
    }

    /**
     * 微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Same check with the package name fixed.
        return isInstalled(context, WECHAT_PACKAGE);
    }
}
