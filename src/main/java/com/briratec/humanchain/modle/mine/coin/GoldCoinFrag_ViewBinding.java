/*
 * Binds the coin list fragment's header layout, refresh layout and recycler view from a view the
 * caller supplies, and nulls them on unbind. Unlike the activity bindings, it has no base binding
 * to chain to and no decor-view constructor, so the fragment must pass its own inflated root.
 */
package com.briratec.humanchain.modle.mine.coin;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public final class GoldCoinFrag_ViewBinding implements Unbinder {
  private GoldCoinFrag target;

  public GoldCoinFrag_ViewBinding(GoldCoinFrag target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'mTopView'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoldCoinFrag target = this.target;
    // A second unbind is rejected here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
