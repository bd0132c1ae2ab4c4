/*
 * Butter Knife view binding for BlogFragment. The constructor finds the swipe layout and the list
 * by id in the inflated view and stores them in the fragment's fields, failing if either is absent
 * or of the wrong type. unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.briratec.humanchain.modle.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class BlogFragment_ViewBinding<T extends BlogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BlogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefershLayout = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
