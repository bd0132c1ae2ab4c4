/*
 * Binds the dynamic fragment's SmartRefreshLayout and RecyclerView from the view passed in, with
 * type-checked lookups that fail at bind time if an id is missing or holds another widget. unbind
 * nulls the target first, then both fields, so calling it twice throws instead of clearing again.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public final class HomePageDynamicFrag_ViewBinding implements Unbinder {
  private HomePageDynamicFrag target;

  public HomePageDynamicFrag_ViewBinding(HomePageDynamicFrag target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageDynamicFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
