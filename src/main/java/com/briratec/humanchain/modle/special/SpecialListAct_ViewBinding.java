/*
 * Connects a SpecialListAct's toolbar, refresh layout and list to its fields, building on the base
 * activity binding. Construction runs the base binding first. unbind clears this class's fields
 * and then hands off to the base.
 */
package com.briratec.humanchain.modle.special;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class SpecialListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private SpecialListAct target;

  public SpecialListAct_ViewBinding(SpecialListAct target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialListAct_ViewBinding(SpecialListAct target, View source) {
    super(target, source);

    // Kept separately from the base binding's reference so unbind can reach this activity's own
    // fields.
    this.target = target;

    // Found as a plain View, so no type check is done on the toolbar.
    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Base fields are cleared last, reversing the order in which they were bound.
    super.unbind();
  }
}
