package com.briratec.humanchain.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the adapter changing its data without a matching notify:
 * RecyclerView then throws IndexOutOfBoundsException ("Inconsistency detected") while laying out,
 * and this layout pass is dropped instead of crashing; the next notify lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, so other layout failures still propagate. The
        // stack trace stays in the log so the data change that was never notified can still be
        // traced.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
