package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * MyViewPager that, when its height is not fixed by the parent, takes the height of the page on
 * screen (the taller of the two while a swipe shows both), so it can sit in a scrolling parent.
 * The owner calls requestLayout as pages scroll to follow the page in view.
 */
public class CustomViewPager extends MyViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height from the parent is used as is.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int left = getScrollX();
        // Width from the previous measure; before the first one it is 0, so right equals left and
        // no page counts as on screen.
        int right = left + getMeasuredWidth();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int visibleHeight = 0;
        int anyHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each page report its full content height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            anyHeight = Math.max(anyHeight, h);
            // Pages are laid out side by side; the ones overlapping the scrolled window are on
            // screen. Before the first layout none is, and the tallest page is used.
            if (right > left && child.getRight() > left && child.getLeft() < right) {
                visibleHeight = Math.max(visibleHeight, h);
            }
        }
        int height = (visibleHeight > 0 ? visibleHeight : anyHeight) + getPaddingTop() + getPaddingBottom();
        // Passed as exact so the pager lays out its pages at this height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
