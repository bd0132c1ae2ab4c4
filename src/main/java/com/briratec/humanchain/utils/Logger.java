package com.briratec.humanchain.utils;

import android.util.Log;

import com.briratec.humanchain.constant.Constant;

/**
 * Tagged logcat output, switched off by {@link Constant#isShowLog}.
 */
public class Logger {

    /**
     * Logs at INFO.
     */
    public static void show(String tag, String msg) {
        show(tag, msg, Log.INFO);
    }

    /**
     * @param level an android.util.Log priority, e.g. Log.DEBUG (3) or Log.ERROR (6)
     */
    public static void show(String tag, String msg, int level) {
        // When off, nothing is logged at any level, errors included.
        if (Constant.isShowLog) {
            // println takes the level as given, so any Log priority works here.
            Log.println(level, tag, msg);
        }
    }
}
