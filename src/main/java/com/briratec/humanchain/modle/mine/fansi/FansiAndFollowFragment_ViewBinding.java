/*
 * Binds a fragment's banner, refresh layout, list and bottom view from a root view the caller
 * passes in, and clears them on unbind. It implements Unbinder directly and has no superclass, so
 * unbind calls no super. The fragment fields must be reachable from this package because they are
 * assigned directly.
 */
package com.briratec.humanchain.modle.mine.fansi;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public final class FansiAndFollowFragment_ViewBinding implements Unbinder {
  private FansiAndFollowFragment target;

  @UiThread
  public FansiAndFollowFragment_ViewBinding(FansiAndFollowFragment target, View source) {
    this.target = target;

    target.mNavBanner = Utils.findRequiredView(source, R.id.ly_view, "field 'mNavBanner'");
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefersh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecycleView'", RecyclerView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    FansiAndFollowFragment target = this.target;
    // Because target is nulled below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBanner = null;
    target.mSwipeRefersh = null;
    target.mRecycleView = null;
    target.mBottomView = null;
  }
}
