/*
 * Fills WithDrawListAct's toolbar, list and refresh layout from the layout and clears them in
 * unbind. The screen has no click bindings, so unbind needs only to clear the three fields.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds WithDrawListAct's views in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class WithDrawListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private WithDrawListAct target;

  public WithDrawListAct_ViewBinding(WithDrawListAct target) {
    // Binds against the whole window, so every id below must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawListAct_ViewBinding(WithDrawListAct target, View source) {
    super(target, source);

    this.target = target;

    // mToolBar is bound as a plain View, without a type check.
    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawListAct target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // The base class's bindings are cleared last, after this class has cleared its own.
    super.unbind();
  }
}
