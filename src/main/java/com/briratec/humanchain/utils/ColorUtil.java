/*
 * Turns a colour resource id into its ARGB value through ContextCompat, which works on older API
 * levels.
 */
package com.briratec.humanchain.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Resolves colour resources.
 */
public class ColorUtil {

    public static int getMyColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
