/*
 * Binds the note editor's toolbar and content input into the activity, and clears them on unbind.
 * Views are looked up under the window decor view unless another root is passed. The toolbar is
 * fetched as a plain View with no type check, while the content field must be an EditText or
 * binding fails.
 */
package com.briratec.humanchain.modle.mine.note;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class EditNoteAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private EditNoteAct target;

  public EditNoteAct_ViewBinding(EditNoteAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNoteAct_ViewBinding(EditNoteAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  /**
   * unbind works only once: the target reference is nulled first, so a second call hits the state
   * check and throws.
   */
  @Override
  public void unbind() {
    EditNoteAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEtContent = null;

    super.unbind();
  }
}
