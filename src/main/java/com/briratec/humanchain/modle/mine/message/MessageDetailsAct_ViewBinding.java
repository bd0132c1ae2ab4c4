/*
 * Binds the message-details screen's top view and four text views into the activity's fields, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as the lookup root. unbind works once: it clears the fields and then calls the parent unbind.
 */
package com.briratec.humanchain.modle.mine.message;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class MessageDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MessageDetailsAct target;

  public MessageDetailsAct_ViewBinding(MessageDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailsAct_ViewBinding(MessageDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the error names the field, so a
    // layout change fails at bind time rather than later as a null field.
    target.mTopView = Utils.findRequiredView(source, R.id.topview, "field 'mTopView'");
    target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvMsgTitle'", TextView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mTvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvMsgTime'", TextView.class);
    target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTvMsgTitle = null;
    target.mTvAuthorName = null;
    target.mTvMsgTime = null;
    target.mTvMsgContent = null;

    super.unbind();
  }
}
