/*
 * Binds HomeCategoryListFrag's refresh layout and recycler view from a given root view. unbind
 * nulls both fields again, and a second unbind throws. No click listeners are wired and no base
 * binding is involved, so only these two fields are managed.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class HomeCategoryListFrag_ViewBinding implements Unbinder {
  private HomeCategoryListFrag target;

  @UiThread
  public HomeCategoryListFrag_ViewBinding(HomeCategoryListFrag target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view or has another type.
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefersh'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryListFrag target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefersh = null;
    target.mRecyclerview = null;
  }
}
