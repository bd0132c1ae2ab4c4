/*
 * Finds UpdateUserPwdAct's old-password row, its three password fields and its top view, and sends
 * taps on the confirm button to the activity's onClick; unbind undoes all of it. Only the button
 * gets a listener, so it is the one view held here besides the target.
 */
package com.briratec.humanchain.modle.updateinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds UpdateUserPwdAct's views and clicks in the form ButterKnife generates, since the build
 * runs no annotation processor.
 */
public class UpdateUserPwdAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private UpdateUserPwdAct target;

  /**
   * Kept so unbind can remove the listener, which holds the activity through the final target.
   */
  private View btnSureView;

  public UpdateUserPwdAct_ViewBinding(UpdateUserPwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserPwdAct_ViewBinding(final UpdateUserPwdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mLyOldPwd = Utils.findRequiredViewAsType(source, R.id.ly_old_pwd, "field 'mLyOldPwd'", LinearLayout.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'mEtSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    // Debounced: a repeated tap that arrives before the first one is handled is dropped, so
    // onClick runs once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserPwdAct target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mLyOldPwd = null;
    target.mEtOldPwd = null;
    target.mEtPwd = null;
    target.mEtSurePwd = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
