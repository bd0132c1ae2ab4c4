/*
 * Binds the coin activity's toolbar, coin count text, tab strip and pager into the activity and
 * routes three tappable views to its single onClick handler. The clickable views are kept in
 * private fields so unbind can detach their listeners as well as null the activity's fields. The
 * base binding runs before the lookups and after the cleanup.
 */
package com.briratec.humanchain.modle.mine.coin;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public final class MyGoldCoinAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MyGoldCoinAct target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View tvMyCoinsView;

  private View btnRightButtonView;

  private View lyBottomView;

  public MyGoldCoinAct_ViewBinding(MyGoldCoinAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGoldCoinAct_ViewBinding(MyGoldCoinAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mToolBar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type
    // without a second search.
    view = Utils.findRequiredView(source, R.id.tv_my_coins, "field 'mTvMyCoins' and method 'onClick'");
    target.mTvMyCoins = Utils.castView(view, R.id.tv_my_coins, "field 'mTvMyCoins'", TextView.class);
    tvMyCoinsView = view;
    // The debouncing listener collapses rapid repeat taps. Every bound view forwards to the same
    // onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    // Bound for clicks only: the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_right_button, "method 'onClick'");
    btnRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bottom_view, "method 'onClick'");
    lyBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoldCoinAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvMyCoins = null;
    target.mTablayout = null;
    target.mViewPager = null;

    tvMyCoinsView.setOnClickListener(null);
    tvMyCoinsView = null;
    btnRightButtonView.setOnClickListener(null);
    btnRightButtonView = null;
    lyBottomView.setOnClickListener(null);
    lyBottomView = null;

    super.unbind();
  }
}
