/*
 * Connects MyEarningsAct to its layout. The constructor looks up each annotated field by id and
 * sets click listeners on the four clickable views, keeping those views so unbind can detach them.
 * Every lookup is required, so a layout missing any id fails at bind time instead of leaving a
 * null field. unbind clears each field and listener once, then hands off to the parent binding.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class MyEarningsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private MyEarningsAct target;

  /**
   * Each of the four view fields holds one click target, kept only so unbind can remove its
   * listener.
   */
  private View view2131230925;

  private View view2131231438;

  private View view2131231490;

  private View view2131230878;

  public MyEarningsAct_ViewBinding(MyEarningsAct target) {
    // With no explicit root, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyEarningsAct_ViewBinding(MyEarningsAct target, View source) {
    // The parent binding runs first and binds the base activity's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mLoadView = Utils.findRequiredView(source, R.id.loadview, "field 'mLoadView'");
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvAllMoney'", TextView.class);
    target.mTvHistoryMoney = Utils.findRequiredViewAsType(source, R.id.ly_history_money, "field 'mTvHistoryMoney'", TextView.class);
    target.mTvHadGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_had_get_money, "field 'mTvHadGetMoney'", TextView.class);
    target.mTvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'mTvShareMoney'", TextView.class);
    target.mTvZuoPinMoney = Utils.findRequiredViewAsType(source, R.id.tv_zuopin_money, "field 'mTvZuoPinMoney'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    // Click targets are not stored on the activity; every listener forwards to the single onClick,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_put_forward, "method 'onClick'");
    view2131230925 = view;
    // The debouncing listener drops extra clicks arriving in quick succession, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onClick'");
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_zuipin, "method 'onClick'");
    view2131231490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_details, "method 'onClick'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyEarningsAct target = this.target;
    // This guard makes a second unbind fail loudly instead of calling into nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.mTvAllMoney = null;
    target.mTvHistoryMoney = null;
    target.mTvHadGetMoney = null;
    target.mTvShareMoney = null;
    target.mTvZuoPinMoney = null;
    target.mScrollView = null;
    target.mView = null;

    // Listeners are removed before the view references are dropped, since afterwards the views
    // could no longer be reached.
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131231490.setOnClickListener(null);
    view2131231490 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
