package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout used by the detail screens' collapsing headers; the screens follow its collapse
 * through addOnOffsetChangedListener.
 */
public class AutoAppBarLayout extends AppBarLayout {
    /**
     * Adds nothing to AppBarLayout. Both constructors pass through so the class works from code
     * and from XML.
     */
    public AutoAppBarLayout(Context context) {
        super(context);
    }

    public AutoAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
