/*
 * Finds five views of GoldExchangeAct and stores them in its fields, and sets click listeners on
 * three more that all forward to target.onClick(View). The superclass binds first. On unbind, this
 * class clears its fields and listeners before calling the superclass's unbind. The three
 * clickable views are held here only so their listeners can be removed.
 */
package com.briratec.humanchain.modle.taskcenter.exchange;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds GoldExchangeAct's views; my gold, the exchange-all button and the back image all call
 * target.onClick(View), which tells them apart by id.
 */
public final class GoldExchangeAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private GoldExchangeAct target;

  private View lyMyGoldView;

  private View btnExitMoneyView;

  private View nvBackImgView;

  public GoldExchangeAct_ViewBinding(GoldExchangeAct target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoldExchangeAct_ViewBinding(GoldExchangeAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exchange_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMyCredit = Utils.findRequiredViewAsType(source, R.id.tv_my_credit, "field 'mTvMyCredit'", TextView.class);
    target.mTvMyGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_coin, "field 'mTvMyGoldCoin'", TextView.class);
    target.mTvAllScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvAllScore'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mToolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ly_my_gold, "method 'onClick'");
    lyMyGoldView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the main thread
    // re-enables clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_money, "method 'onClick'");
    btnExitMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_back_img, "method 'onClick'");
    nvBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldExchangeAct target = this.target;
    // A second unbind throws; target is dropped first so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvMyCredit = null;
    target.mTvMyGoldCoin = null;
    target.mTvAllScore = null;
    target.mToolBar = null;

    // Listeners are cleared so these views stop calling into the activity.
    lyMyGoldView.setOnClickListener(null);
    lyMyGoldView = null;
    btnExitMoneyView.setOnClickListener(null);
    btnExitMoneyView = null;
    nvBackImgView.setOnClickListener(null);
    nvBackImgView = null;

    super.unbind();
  }
}
