/*
 * Binds an ExchangeSuccessAct's tool bar and goods-name text into its fields and sends taps on
 * btn_to_home to the activity's onClick. The button is kept in view7f0800e8 so that unbind can
 * detach its listener before nulling every reference and handing over to the parent's unbind.
 */
package com.briratec.humanchain.modle.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class ExchangeSuccessAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ExchangeSuccessAct target;

  private View view7f0800e8;

  public ExchangeSuccessAct_ViewBinding(ExchangeSuccessAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeSuccessAct_ViewBinding(ExchangeSuccessAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredView(source, R.id.tabbar, "field 'mToolBar'");
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_home, "method 'onClick'");
    view7f0800e8 = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeSuccessAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvGoodsName = null;

    // The anonymous listener captures target, so removing it is what actually frees the activity
    // from the button, not just the field nulling.
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;

    super.unbind();
  }
}
