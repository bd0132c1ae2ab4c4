package com.briratec.humanchain.utils;

import com.blankj.utilcode.util.LogUtils;

/**
 * Untagged logging through blankj's LogUtils (the tag is the calling class).
 */
public class LogUtil {

    /**
     * Output follows blankj LogUtils' own settings, not Constant.isShowLog.
     */
    public static void v(String msg) {
        LogUtils.v(msg);
    }

    public static void d(String msg) {
        LogUtils.d(msg);
    }

    public static void e(String msg) {
        LogUtils.e(msg);
    }

    /**
     * Logs the throwable with its stack trace.
     */
    public static void w(Throwable e) {
        // Logged at WARN level.
        LogUtils.w(e);
    }
}
