package com.briratec.humanchain.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout manager whose vertical scrolling can be turned off, for example while a
 * full-screen player takes the touches.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {
    private boolean mScrollEnabled = true;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        // Read whenever the RecyclerView asks, so no relayout is needed after a change.
        mScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: a horizontal manager still never scrolls vertically, whatever the flag.
        return mScrollEnabled && super.canScrollVertically();
    }
}
