/*
 * Wires UpdateAccountAct's four fields to their views and its finish button to onClick, and undoes
 * it all in unbind. The one-argument constructor binds against the window's decor view.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds UpdateAccountAct's views in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class UpdateAccountAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private UpdateAccountAct target;

  /**
   * Kept so unbind can detach the click listener from the finish button.
   */
  private View viewBtnFinish;

  public UpdateAccountAct_ViewBinding(UpdateAccountAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAccountAct_ViewBinding(final UpdateAccountAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredView throws, naming the field in its message, when the id is not in the
    // layout.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mEtAccountNum = Utils.findRequiredViewAsType(source, R.id.et_account_num, "field 'mEtAccountNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    // The debounced listener lets a quick double tap reach onClick once, not once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAccountAct target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mEtRealName = null;
    target.mTvAccountType = null;
    target.mEtAccountNum = null;

    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;

    // The base class unbinds its own views last, after this class has cleared its own.
    super.unbind();
  }
}
