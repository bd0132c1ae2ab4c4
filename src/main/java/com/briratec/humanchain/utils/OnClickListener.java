/*
 * Abstract click listener that adds a helper telling whether a click came within 500 ms of the
 * previous one; subclasses still implement onClick.
 */
package com.briratec.humanchain.utils;

import android.view.View;

public abstract class OnClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private final int SPACE_TIME = 500;

    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime <= SPACE_TIME)
            isClick2 = true;
        else
            isClick2 = false;

        // The time is stored on every call, so clicks at 0, 400 and 800 ms all count as repeats
        // after the first.
        lastClickTime = currentTime;
        return isClick2;
    }
}
