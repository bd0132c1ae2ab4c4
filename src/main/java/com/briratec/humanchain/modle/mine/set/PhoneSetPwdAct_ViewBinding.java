/*
 * Assigns PhoneSetPwdAct's phone, code and new-password views, and routes clicks on the get-code
 * and submit views to its single onClick. The constructor lets the base binding run first. unbind
 * nulls the six fields, detaches both listeners and unbinds the base class last, and may run only
 * once.
 */
package com.briratec.humanchain.modle.mine.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds PhoneSetPwdAct's views and clicks in the form ButterKnife generates, since the build runs
 * no annotation processor.
 */
public class PhoneSetPwdAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private PhoneSetPwdAct target;

  /**
   * Held so unbind can detach the listeners of the two clickable views.
   */
  private View btnGetCodeView;
  private View btnSubmitView;

  public PhoneSetPwdAct_ViewBinding(PhoneSetPwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSetPwdAct_ViewBinding(final PhoneSetPwdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found without a type check, so any view with this id satisfies it.
    target.mTopView = Utils.findRequiredView(source, R.id.viewtop, "field 'mTopView'");
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    // This view is both the mTvCodeTime field and a click target. It is found once and then cast,
    // and btn_submit is handled the same way.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mTvCodeTime' and method 'onClick'");
    target.mTvCodeTime = Utils.castView(view, R.id.btn_get_code, "field 'mTvCodeTime'", TextView.class);
    btnGetCodeView = view;
    // Both listeners call the same onClick, which must branch on the view id. The debouncing drops
    // a second tap that arrives while the first is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneSetPwdAct target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTvPhoneNum = null;
    target.mEtCode = null;
    target.mEtNewPwd = null;
    target.mTvCodeTime = null;
    target.mBtnSubmit = null;

    // Removing the listeners ends the views' hold on the activity through the anonymous listeners.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
