/*
 * Connects UpdatePersonalInfoAct's annotated view fields to views found by id in the source view
 * and clears them on unbind. Each findRequired call fails if the id is absent or the view has
 * another class, and the quoted field name is put into the message.
 */
package com.briratec.humanchain.modle.updateinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class UpdatePersonalInfoAct_ViewBinding<T extends UpdatePersonalInfoAct> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public UpdatePersonalInfoAct_ViewBinding(T target, View source) {
    super(target, source);

    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mLyInfo = Utils.findRequiredViewAsType(source, R.id.ly_info, "field 'mLyInfo'", LinearLayout.class);
    target.mLyNickName = Utils.findRequiredViewAsType(source, R.id.ly_nickname, "field 'mLyNickName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The fields are nulled after super.unbind so the activity keeps no view references once it is
    // unbound.
    target.mView = null;
    target.mEtUserName = null;
    target.mEtContent = null;
    target.mLyInfo = null;
    target.mLyNickName = null;
  }
}
