package com.briratec.humanchain.utils;

/**
 * Static twin of {@link OnClickListener#isDoubleClick()}: one clock shared by all buttons.
 */
public class DoubleClickUtils {

    private static final int SPACE_TIME = 500;
    /**
     * Static, so a click on one button makes a click on another within 500 ms count as fast.
     */
    private static long lastClickTime = 0;

    /**
     * True when the previous call was at most 500 ms ago; every call restarts the window.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The first call is never fast, since lastClickTime starts at 0. Exactly 500 ms still
        // counts.
        boolean isFast = currentTime - lastClickTime <= SPACE_TIME;
        lastClickTime = currentTime;
        return isFast;
    }
}
