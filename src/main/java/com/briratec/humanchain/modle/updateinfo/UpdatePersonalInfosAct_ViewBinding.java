/*
 * Looks up five views of UpdatePersonalInfosAct by id and stores them in its fields when
 * constructed, then clears those fields again in unbind. Each lookup is required, so a layout
 * lacking any of these ids fails at construction with an error naming the field, rather than later
 * with a null field.
 */
package com.briratec.humanchain.modle.updateinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds UpdatePersonalInfosAct's views in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class UpdatePersonalInfosAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private UpdatePersonalInfosAct target;

  public UpdatePersonalInfosAct_ViewBinding(UpdatePersonalInfosAct target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePersonalInfosAct_ViewBinding(UpdatePersonalInfosAct target, View source) {
    super(target, source);

    this.target = target;

    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The toolbar is taken as a plain View, so no type check is made on it.
    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
    target.mLyNickName = Utils.findRequiredViewAsType(source, R.id.ly_nickname, "field 'mLyNickName'", LinearLayout.class);
    target.mLyInfo = Utils.findRequiredViewAsType(source, R.id.ly_info, "field 'mLyInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdatePersonalInfosAct target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtContent = null;
    target.mToolBar = null;
    target.mLyNickName = null;
    target.mLyInfo = null;

    super.unbind();
  }
}
