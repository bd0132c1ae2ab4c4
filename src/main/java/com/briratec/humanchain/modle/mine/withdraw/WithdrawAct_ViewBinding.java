/*
 * Binds the withdraw screen's views to fields of a WithdrawAct and routes clicks from three views
 * to its single onClick method. The constructor looks up each view by resource id under a root
 * view, assigns typed fields on the activity and attaches debouncing click listeners, keeping its
 * own references to the clicked views. unbind reverses this once: it clears the activity's fields,
 * detaches the listeners, then lets the base binding clean up.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class WithdrawAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private WithdrawAct target;

  private View mUserTypeView;

  private View mFinishButtonView;

  private View mChangeLayoutView;

  public WithdrawAct_ViewBinding(WithdrawAct target) {
    // Searches the activity's whole window decor view, so the layout must already be set on the
    // activity when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawAct_ViewBinding(final WithdrawAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    // tv_user_type is both a field and a click source, so it is fetched once as a plain View, then
    // cast for the field and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_user_type, "field 'mTvUserType' and method 'onClick'");
    target.mTvUserType = Utils.castView(view, R.id.tv_user_type, "field 'mTvUserType'", TextView.class);
    mUserTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'mTvUserAccount'", TextView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    mFinishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_change, "method 'onClick'");
    mChangeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawAct target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTvBalance = null;
    target.mImgIcon = null;
    target.mTvUserType = null;
    target.mTvUserAccount = null;
    target.mTvUpdate = null;
    target.mEtMoney = null;

    // btn_finish and ly_change have no field on the activity, so these saved views are the only
    // handle for removing their listeners.
    mUserTypeView.setOnClickListener(null);
    mUserTypeView = null;
    mFinishButtonView.setOnClickListener(null);
    mFinishButtonView = null;
    mChangeLayoutView.setOnClickListener(null);
    mChangeLayoutView = null;

    super.unbind();
  }
}
