/*
 * Binds the tool bar, swipe-refresh layout and recycler view of an ExchangeRecordsListAct into its
 * fields, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any root view. Each lookup fails if the
 * id is missing or the view has the wrong type, so the layout must hold all three.
 */
package com.briratec.humanchain.modle.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class ExchangeRecordsListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ExchangeRecordsListAct target;

  public ExchangeRecordsListAct_ViewBinding(ExchangeRecordsListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRecordsListAct_ViewBinding(ExchangeRecordsListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredView(source, R.id.tabbar, "field 'mToolBar'");
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeRecordsListAct target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mSwipeRefresh = null;
    target.mRecyclerview = null;

    super.unbind();
  }
}
