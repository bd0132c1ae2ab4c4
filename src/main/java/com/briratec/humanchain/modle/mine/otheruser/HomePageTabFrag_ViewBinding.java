/*
 * Binds the tab fragment's SmartRefreshLayout and RecyclerView from the given root view, failing
 * at once if either id is absent or has the wrong type. unbind clears both fields a single time;
 * the target is nulled first, so a second call raises an IllegalStateException.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public final class HomePageTabFrag_ViewBinding implements Unbinder {
  private HomePageTabFrag target;

  public HomePageTabFrag_ViewBinding(HomePageTabFrag target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageTabFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
