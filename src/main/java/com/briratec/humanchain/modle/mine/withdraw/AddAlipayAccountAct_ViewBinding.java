/*
 * Connects AddAlipayAccountAct's annotated fields to views found by id in a source view, and
 * routes clicks on the finish button to the activity's onClick. The one-argument constructor uses
 * the window's decor view as that source. unbind clears every field and the click listener, and it
 * throws IllegalStateException if called a second time.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class AddAlipayAccountAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private AddAlipayAccountAct target;

  private View viewBtnFinish;

  public AddAlipayAccountAct_ViewBinding(AddAlipayAccountAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAlipayAccountAct_ViewBinding(final AddAlipayAccountAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout; the
    // typed lookups also throw when the view has another class.
    target.mTvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'mTvTitleInfo'", TextView.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mEtAccountNum = Utils.findRequiredViewAsType(source, R.id.et_account_num, "field 'mEtAccountNum'", EditText.class);
    target.mTvAccountTypeName = Utils.findRequiredViewAsType(source, R.id.tv_account_type_name, "field 'mTvAccountTypeName'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    viewBtnFinish = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlipayAccountAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.mTvTitleInfo = null;
    target.mEtRealName = null;
    target.mTvAccountType = null;
    target.mEtAccountNum = null;
    target.mTvAccountTypeName = null;
    target.mView = null;

    // The listener captures the activity, so it is detached here to drop that reference.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;

    super.unbind();
  }
}
