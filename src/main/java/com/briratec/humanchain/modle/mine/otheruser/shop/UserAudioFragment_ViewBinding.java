/*
 * Connects UserAudioFragment's swipe layout and list fields to the views with matching ids under a
 * root view, and clears them again on unbind.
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

public class UserAudioFragment_ViewBinding<T extends UserAudioFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserAudioFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefersh = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
