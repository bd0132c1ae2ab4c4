/*
 * Binds the tool bar, swipe-refresh layout and recycler view of an IntegralExchangeAct into its
 * fields, and nulls them on unbind. The view root is the window's decor view unless one is passed
 * in, and every lookup fails fast on a missing id or wrong view type.
 */
package com.briratec.humanchain.modle.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class IntegralExchangeAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private IntegralExchangeAct target;

  public IntegralExchangeAct_ViewBinding(IntegralExchangeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralExchangeAct_ViewBinding(IntegralExchangeAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredView(source, R.id.tabbar, "field 'mToolBar'");
    // The id here is my_swiperefershlayout, not the my_swiperefersh used by the records list, so
    // the layout must use exactly this spelling.
    target.mSwiperefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefershlayout, "field 'mSwiperefershLayout'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralExchangeAct target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSwiperefershLayout = null;
    target.mRecyclerview = null;

    super.unbind();
  }
}
