package com.briratec.humanchain.utils;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp and px conversions, done by blankj's SizeUtils with the system density.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dpValue) {
        // context is not used. The result is rounded: 10 dp at density 2.75 is 27.5, which gives
        // 28 px.
        return SizeUtils.dp2px(dpValue);
    }

    /**
     * Takes an int: the Kotlin caller passes a pixel width that is an Int.
     */
    public static int px2dp(Context context, int pxValue) {
        return SizeUtils.px2dp(pxValue);
    }
}
