/*
 * Binds the five view fields of UpdatePwdAct from the layout and clears them again on unbind. No
 * listeners are attached here; the done button's click handling is set up by the activity in
 * initViews.
 */
package com.briratec.humanchain.modle.mine.updatepwd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class UpdatePwdAct_ViewBinding<T extends UpdatePwdAct> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public UpdatePwdAct_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtSurePwd = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'mEtSurePwd'", EditText.class);
    target.mLyOldPwd = Utils.findRequiredViewAsType(source, R.id.ly_old_pwd, "field 'mLyOldPwd'", LinearLayout.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    // Bound as a plain View; UpdatePwdAct casts it to Toolbar itself.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() so the fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();
    target.mEtPwd = null;
    target.mEtSurePwd = null;
    target.mLyOldPwd = null;
    target.mEtOldPwd = null;
    target.mView = null;
  }
}
