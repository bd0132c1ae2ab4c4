/*
 * Assigns UpdatePwdAct's top view and routes clicks on two rows to its single onClick, which must
 * tell them apart by id. unbind clears the field and both listeners before unbinding the base
 * class, and throws if called a second time.
 */
package com.briratec.humanchain.modle.mine.set;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds UpdatePwdAct's views and clicks in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class UpdatePwdAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private UpdatePwdAct target;

  /**
   * These rows have no activity fields, so these references are what lets unbind detach their
   * listeners.
   */
  private View lyOldpwdSetView;
  private View lyPhoneSetView;

  public UpdatePwdAct_ViewBinding(UpdatePwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdAct_ViewBinding(final UpdatePwdAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.topview, "field 'mTopView'");
    // Bound for the click only. The debouncing listener lets a fast double tap reach onClick just
    // once.
    view = Utils.findRequiredView(source, R.id.ly_oldpwd_set, "method 'onClick'");
    lyOldpwdSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_phone_set, "method 'onClick'");
    lyPhoneSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdAct target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;

    lyOldpwdSetView.setOnClickListener(null);
    lyOldpwdSetView = null;
    lyPhoneSetView.setOnClickListener(null);
    lyPhoneSetView = null;

    super.unbind();
  }
}
