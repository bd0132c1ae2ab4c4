package com.briratec.humanchain.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

/**
 * The system navigation bar, through blankj's BarUtils.
 */
public class OsUtils {

    /**
     * Whether the device has a navigation bar at all.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // The answer comes from BarUtils alone; context does not affect it.
        return BarUtils.isSupportNavBar();
    }

    /**
     * False both when the bar is hidden and when the device has none.
     */
    public static boolean isNavigationBarVisible(Activity activity) {
        return BarUtils.isNavBarVisible(activity);
    }

    /**
     * The navigation bar's height in px while it is shown, else 0.
     */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        // A hidden bar takes no room, so this gives 0 rather than the bar's nominal height.
        return isNavigationBarVisible(activity) ? BarUtils.getNavBarHeight() : 0;
    }
}
