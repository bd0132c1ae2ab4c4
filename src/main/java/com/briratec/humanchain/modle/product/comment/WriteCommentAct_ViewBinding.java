/*
 * Binds WriteCommentAct's comment box and top bar to views looked up by id, then clears them on
 * unbind. The base binding is set up first and released last.
 */
package com.briratec.humanchain.modle.product.comment;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class WriteCommentAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private WriteCommentAct target;

  /**
   * Without an explicit root, the window's decor view is searched.
   */
  public WriteCommentAct_ViewBinding(WriteCommentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteCommentAct_ViewBinding(WriteCommentAct target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail at bind time if the layout lacks the id, rather than leaving a null
    // field.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
  }

  @Override
  public void unbind() {
    WriteCommentAct target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mTop = null;

    super.unbind();
  }
}
