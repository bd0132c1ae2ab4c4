/*
 * Butter Knife binding for ShopSearchFrag: the constructor finds the refresh layout and the
 * RecyclerView in the inflated view and stores them in the fragment's fields, and unbind clears
 * them.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class ShopSearchFrag_ViewBinding implements Unbinder {
  private ShopSearchFrag target;

  public ShopSearchFrag_ViewBinding(ShopSearchFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails when it is bound.
    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopSearchFrag target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
