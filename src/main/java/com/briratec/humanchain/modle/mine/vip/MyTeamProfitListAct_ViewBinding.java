/*
 * ButterKnife binding for MyTeamProfitListAct, layered on RxBaseActivity_ViewBinding so the base
 * class binds its own fields first. The one-argument constructor uses the window's decor view as
 * the root. The two-argument one looks up the three header texts, the top view, the tab layout and
 * the pager by ID. unbind clears these fields before passing on to the base unbind, and it throws
 * if called twice.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class MyTeamProfitListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MyTeamProfitListAct target;

  public MyTeamProfitListAct_ViewBinding(MyTeamProfitListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamProfitListAct_ViewBinding(MyTeamProfitListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // Looked up untyped to match the plain View field; the activity casts it to Toolbar itself.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    MyTeamProfitListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvInfo = null;
    target.mView = null;
    target.mTablayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
