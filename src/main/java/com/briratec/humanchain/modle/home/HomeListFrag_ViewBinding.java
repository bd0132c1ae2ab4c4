/*
 * Binds HomeListFrag's swipe-refresh layout and RecyclerView from the inflated view, and clears
 * them in unbind. Both lookups use the required helper, which throws if an id is missing or has
 * the wrong type. Once this constructor returns, both fragment fields are non-null.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class HomeListFrag_ViewBinding implements Unbinder {
  private HomeListFrag target;

  public HomeListFrag_ViewBinding(HomeListFrag target, View source) {
    this.target = target;

    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeListFrag target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefersh = null;
    target.mRecycleView = null;
  }
}
