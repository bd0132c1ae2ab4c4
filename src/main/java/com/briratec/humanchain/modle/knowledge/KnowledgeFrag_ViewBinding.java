/*
 * Butter Knife binding for the knowledge fragment: the constructor finds the toolbar, the
 * swipe-refresh layout and the recycler view in the inflated source view and writes them into the
 * fragment's fields, and unbind clears them.
 */
package com.briratec.humanchain.modle.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * 知识首页
 */

public class KnowledgeFrag_ViewBinding<T extends KnowledgeFrag> implements Unbinder {
    protected T target;

    @UiThread
    public KnowledgeFrag_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefershLayout'", SwipeRefreshLayout.class);
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this check, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;
        target.mSwipeRefershLayout = null;
        target.mRecycleview = null;
        this.target = null;
    }
}
