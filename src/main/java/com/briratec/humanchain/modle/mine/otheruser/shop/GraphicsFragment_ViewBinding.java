/*
 * Fills GraphicsFragment's swipe layout and list fields by looking up their ids in the given root
 * view. The lookup fails if either view is missing or has the wrong type. unbind nulls both fields
 * and the target reference.
 */
package com.briratec.humanchain.modle.mine.otheruser.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class GraphicsFragment_ViewBinding<T extends GraphicsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GraphicsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefersh = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
