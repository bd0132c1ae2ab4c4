/*
 * Looks up the four views that the fragment marks with @BindView in the given root view and
 * assigns them to its fields, failing if any is missing. unbind nulls those fields once and throws
 * if called a second time.
 */
package com.briratec.humanchain.modle.mine.personals.fansi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * 粉丝 关注界面
 */
public class MyFansiAndFollowingFrag_ViewBinding<T extends MyFansiAndFollowingFrag> implements Unbinder {
  protected T target;

  @UiThread
  public MyFansiAndFollowingFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.mNavBanner = Utils.findRequiredView(source, R.id.ly_view, "field 'mNavBanner'");
    // findRequiredViewAsType also checks the view's class, so changing a layout element's type
    // breaks binding.
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecycleView'", RecyclerView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mNavBanner = null;
    target.mSwipeRefersh = null;
    target.mRecycleView = null;
    target.mBottomView = null;
    this.target = null;
  }
}
