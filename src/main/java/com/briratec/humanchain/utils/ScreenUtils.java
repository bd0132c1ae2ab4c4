package com.briratec.humanchain.utils;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class ScreenUtils {

    /**
     * Width of the screen the context is shown on, in px.
     */
    public static int getWidth(Context context) {
        // Follows the current orientation, so the value changes on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
