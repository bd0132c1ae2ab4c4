/*
 * A ViewPager subclass that adds no behaviour: both constructors and the touch-interception
 * override pass straight through to ViewPager.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ShortVideoMyViewPager extends ViewPager {
    public ShortVideoMyViewPager(Context context) {
        super(context);
    }

    public ShortVideoMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the base class decision unchanged, so swipes are intercepted exactly as in
     * ViewPager.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
