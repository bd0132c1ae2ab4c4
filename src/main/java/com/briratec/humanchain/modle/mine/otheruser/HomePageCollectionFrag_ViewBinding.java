/*
 * Binds the collection fragment's SmartRefreshLayout and RecyclerView from the fragment's inflated
 * view. Both lookups check the type and fail at bind time with the field named in the error.
 * unbind clears the two fields once and throws on a second call; there is no parent binding to
 * chain to.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public final class HomePageCollectionFrag_ViewBinding implements Unbinder {
  private HomePageCollectionFrag target;

  public HomePageCollectionFrag_ViewBinding(HomePageCollectionFrag target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageCollectionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
