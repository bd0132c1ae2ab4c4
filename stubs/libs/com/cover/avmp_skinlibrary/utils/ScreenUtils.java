// Stand-in for ScreenUtils of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.utils;

import android.content.Context;

/**
 * Stand-in for the Aliyun player skin's ScreenUtils: screen measurements.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
