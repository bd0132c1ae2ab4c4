/*
 * Binds CloudGoodsAct's tab layout and pager fields to views found by id, on top of the bindings
 * made by RxBaseActivity_ViewBinding. The one-argument constructor uses the window's decor view as
 * the root. unbind clears these fields and then the base bindings; a second call throws
 * IllegalStateException.
 */
package com.briratec.humanchain.modle.cloud;

import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class CloudGoodsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private CloudGoodsAct target;

  public CloudGoodsAct_ViewBinding(CloudGoodsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudGoodsAct_ViewBinding(CloudGoodsAct target, View source) {
    // Runs the base bindings first, so inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    CloudGoodsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;

    // The base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
