package com.briratec.humanchain.utils;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Soft keyboard helpers over blankj's KeyboardUtils.
 */
public class KeyBoardUtils {

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showSoftInput(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    /**
     * Closes the soft keyboard of the activity's focused window.
     */
    public static void hideInput(Activity activity) {
        // Takes the activity, so the edited view need not be held.
        KeyboardUtils.hideSoftInput(activity);
    }
}
