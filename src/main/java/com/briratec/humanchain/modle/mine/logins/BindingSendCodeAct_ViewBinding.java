/*
 * Connects BindingSendCodeAct to its layout with ButterKnife. The constructor looks up the code
 * field, phone label, get-code button, finish button and top view by id and stores them in the
 * activity's fields. It wires debounced clicks from tv_get_code to getCode() and from btn_finish
 * to onClick(view). unbind() reverses this by nulling the activity's fields and removing both
 * listeners, then lets the parent binding clear its own views.
 */
package com.briratec.humanchain.modle.mine.logins;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class BindingSendCodeAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private BindingSendCodeAct target;

  private View boundGetCodeView;
  private View boundFinishView;

  public BindingSendCodeAct_ViewBinding(BindingSendCodeAct target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindingSendCodeAct_ViewBinding(final BindingSendCodeAct target, View source) {
    super(target, source);

    this.target = target;

    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    // The clicked views are kept here only so unbind() can still detach their listeners after the
    // activity's fields are nulled.
    boundGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onClick'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    boundFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    BindingSendCodeAct target = this.target;
    // A second unbind() finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCode = null;
    target.mTvPhoneNum = null;
    target.mTvGetCode = null;
    target.mBtnFinish = null;
    target.mView = null;

    boundGetCodeView.setOnClickListener(null);
    boundGetCodeView = null;
    boundFinishView.setOnClickListener(null);
    boundFinishView = null;

    super.unbind();
  }
}
