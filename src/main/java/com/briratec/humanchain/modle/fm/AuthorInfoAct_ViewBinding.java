/*
 * Attaches the two required linear layouts of AuthorInfoAct after the base activity's bindings are
 * made, and detaches them again on unbind.
 */
package com.briratec.humanchain.modle.fm;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class AuthorInfoAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private AuthorInfoAct target;

  public AuthorInfoAct_ViewBinding(AuthorInfoAct target) {
    // With no root view given, lookups run under the window's decor view, and because they are
    // required, the layout must already contain both ids.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorInfoAct_ViewBinding(AuthorInfoAct target, View source) {
    super(target, source);

    this.target = target;

    target.mLyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'mLyOne'", LinearLayout.class);
    target.mLyTwo = Utils.findRequiredViewAsType(source, R.id.ly_two, "field 'mLyTwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthorInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyOne = null;
    target.mLyTwo = null;

    // This binder's own fields are cleared first, then the base class releases its bindings. A
    // second unbind throws before it reaches super.
    super.unbind();
  }
}
