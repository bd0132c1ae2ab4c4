/*
 * Binds PostAct's content field under the given root and makes the send button call PostAct's
 * onClick(). unbind detaches the listener and clears the field.
 */
package com.briratec.humanchain.modle.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds PostAct's text field and routes the send button to its onClick, in the form ButterKnife
 * generates (the build runs no annotation processor).
 */
public class PostAct_ViewBinding extends RxBaseActivity_ViewBinding<PostAct> {
  /**
   * Kept only so unbind can remove the button's listener.
   */
  private View viewSend;

  public PostAct_ViewBinding(PostAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostAct_ViewBinding(final PostAct target, View source) {
    super(target, source);

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    viewSend = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewSend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // PostAct's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target comes from the generic superclass. It is read into a local before
    // super.unbind(), so mEtContent can still be cleared after the superclass has run.
    PostAct target = this.target;
    super.unbind();

    target.mEtContent = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
