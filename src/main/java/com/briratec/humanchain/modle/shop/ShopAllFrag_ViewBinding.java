/*
 * Finds ShopAllFrag's swipe-refresh layout and list by id in the inflated view and assigns them to
 * its fields, then clears both fields on unbind.
 */
package com.briratec.humanchain.modle.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class ShopAllFrag_ViewBinding implements Unbinder {
  private ShopAllFrag target;

  public ShopAllFrag_ViewBinding(ShopAllFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has another type.
    target.mSwiperefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwiperefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopAllFrag target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwiperefersh = null;
    target.mRecycleView = null;
  }
}
