/*
 * Looks up BankCardListAct's top bar, refresh layout and list by id in a source view and assigns
 * them to its fields; by default the source is the window's decor view. No click listener is wired
 * here, so unbind only nulls the three fields, and it may run once.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class BankCardListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private BankCardListAct target;

  public BankCardListAct_ViewBinding(BankCardListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListAct_ViewBinding(BankCardListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mSwiperefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwiperefersh'", SwipeRefreshLayout.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankCardListAct target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mSwiperefersh = null;
    target.mRecycleview = null;

    super.unbind();
  }
}
