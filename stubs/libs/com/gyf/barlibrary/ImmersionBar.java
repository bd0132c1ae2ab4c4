// Stand-in for ImmersionBar of gyf ImmersionBar, written from the app's call sites.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for gyf's ImmersionBar (com.gyf.barlibrary): the status-bar helper is not rebuilt.
 * It keeps the builder chain the app makes and, on {@link #init()}, applies what the platform
 * Window offers: the navigation bar colour and dark (light-background) status-bar icons, or a
 * translucent black status bar where dark icons are not supported. The content is not drawn
 * under the status bar, so the title bar needs no padding.
 */
public class ImmersionBar {

    private Activity mActivity;
    private View mTitleBar;
    private Integer mNavigationBarColor;
    private Boolean mDarkFont;
    private float mStatusBarAlpha;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The bar of the fragment's host activity. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Whether the platform can draw dark status-bar icons (Android 6.0 and later). */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** The view that sits under the status bar. */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * @param statusAlpha opacity of a black status bar, used when dark icons are wanted but not
     *                    supported
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = statusAlpha;
        return this;
    }

    /** Applies the settings made so far to the activity's window. */
    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        if (mNavigationBarColor != null) {
            window.setNavigationBarColor(mNavigationBarColor);
        }
        if (mDarkFont != null) {
            if (isSupportStatusBarDarkFont()) {
                View decor = window.getDecorView();
                int flags = decor.getSystemUiVisibility();
                if (mDarkFont) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(flags);
            } else if (mDarkFont) {
                window.setStatusBarColor(Color.argb(Math.round(mStatusBarAlpha * 255), 0, 0, 0));
            }
        }
    }

    /** Drops the references to the activity and its views. */
    public void destroy() {
        mActivity = null;
        mTitleBar = null;
    }
}
