/*
 * Binds IdentitySelectionAct's top view and the name and description texts of its two choices, and
 * routes taps on the student and job buttons to the activity's OnClick. unbind reverses this, and
 * calling it a second time throws.
 */
package com.briratec.humanchain.modle.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds IdentitySelectionAct's views and clicks in the form ButterKnife generates, since the build
 * runs no annotation processor.
 */
public class IdentitySelectionAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private IdentitySelectionAct target;

  private View btnStudentView;
  private View btnJobView;

  public IdentitySelectionAct_ViewBinding(IdentitySelectionAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentitySelectionAct_ViewBinding(final IdentitySelectionAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The top view is a plain View with no cast, so any widget at my_top passes.
    target.mTop = Utils.findRequiredView(source, R.id.my_top, "field 'mTop'");
    target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.tv_name_one, "field 'mTvNameOne'", TextView.class);
    target.mTvDescOne = Utils.findRequiredViewAsType(source, R.id.tv_desc_one, "field 'mTvDescOne'", TextView.class);
    target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_name_two, "field 'mTvNameTwo'", TextView.class);
    target.mTvDescTwo = Utils.findRequiredViewAsType(source, R.id.tv_desc_two, "field 'mTvDescTwo'", TextView.class);
    // The description names OnClick, matching the capitalised method called below; it appears in
    // the error raised if btn_student is missing.
    view = Utils.findRequiredView(source, R.id.btn_student, "method 'OnClick'");
    btnStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_job, "method 'OnClick'");
    btnJobView = view;
    // Same handler as the student button; OnClick receives the tapped view and must branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentitySelectionAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mTvNameOne = null;
    target.mTvDescOne = null;
    target.mTvNameTwo = null;
    target.mTvDescTwo = null;

    // Both listeners are detached because each captures the activity; the button references are
    // then dropped.
    btnStudentView.setOnClickListener(null);
    btnStudentView = null;
    btnJobView.setOnClickListener(null);
    btnJobView = null;

    super.unbind();
  }
}
