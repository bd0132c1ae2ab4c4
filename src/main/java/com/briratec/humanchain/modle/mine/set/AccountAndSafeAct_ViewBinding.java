/*
 * Assigns AccountAndSafeAct's three view fields and routes clicks on the password row to its
 * onClick. unbind reverses this, clearing its own state before the base class's, and throws if
 * called again.
 */
package com.briratec.humanchain.modle.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds AccountAndSafeAct's views and clicks in the form ButterKnife generates, since the build
 * runs no annotation processor.
 */
public class AccountAndSafeAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private AccountAndSafeAct target;

  /**
   * The row has no activity field, so this reference is what lets unbind remove its listener.
   */
  private View lyPwdSetView;

  public AccountAndSafeAct_ViewBinding(AccountAndSafeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSafeAct_ViewBinding(final AccountAndSafeAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found without a type check, so any view with this id satisfies it.
    target.mTopView = Utils.findRequiredView(source, R.id.topview, "field 'mTopView'");
    target.mTvPwdDesc = Utils.findRequiredViewAsType(source, R.id.tv_pwd_desc, "field 'mTvPwdDesc'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_pwd_set, "method 'onClick'");
    lyPwdSetView = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndSafeAct target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTvPwdDesc = null;
    target.mTvPhoneNum = null;

    lyPwdSetView.setOnClickListener(null);
    lyPwdSetView = null;

    super.unbind();
  }
}
