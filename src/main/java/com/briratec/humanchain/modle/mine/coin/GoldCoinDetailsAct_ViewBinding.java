/*
 * Binds the coin details activity's top view, score text, tab strip and view pager from the
 * window's view tree into the activity, then nulls them on unbind. Each lookup throws if its id is
 * missing, and typed lookups also throw if the view is of another class. A layout change therefore
 * fails when the binding is built rather than when a field is first used.
 */
package com.briratec.humanchain.modle.mine.coin;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public final class GoldCoinDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private GoldCoinDetailsAct target;

  public GoldCoinDetailsAct_ViewBinding(GoldCoinDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldCoinDetailsAct_ViewBinding(GoldCoinDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    // Untyped lookup: the field gets a plain View, so any widget class under this id is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.topview, "field 'mTopView'");
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    GoldCoinDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTvScore = null;
    target.mTablayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
