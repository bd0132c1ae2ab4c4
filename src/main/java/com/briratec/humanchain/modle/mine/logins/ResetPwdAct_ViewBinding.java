/*
 * Binds the reset-password screen's views to fields on ResetPwdAct and routes their clicks back to
 * it. The two-argument constructor looks up each required view under the given source, casts it,
 * and stores it on the target. For five clickable views it also installs a debouncing listener
 * that calls getCode or onClick, and keeps those views here so unbind can detach them. unbind
 * clears the target's fields and listeners, then defers to the base class, and a second call
 * throws.
 */
package com.briratec.humanchain.modle.mine.logins;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class ResetPwdAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Held until unbind; afterwards it is null, which marks the bindings as cleared and makes a
   * repeat unbind throw.
   */
  private ResetPwdAct target;

  /**
   * The clickable views are kept separately because unbind nulls the target's fields first and
   * still needs these references to remove the listeners.
   */
  private View viewTvCodeTime;

  private View viewBtnGetCode;

  private View viewBtnNext;

  private View viewBtnFinish;

  private View viewBtnBack;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set when this runs.
   */
  public ResetPwdAct_ViewBinding(ResetPwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdAct_ViewBinding(final ResetPwdAct target, View source) {
    // The base class binds its own fields first, before this class touches the target.
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is absent from the
    // source hierarchy.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mLyAccountView = Utils.findRequiredViewAsType(source, R.id.ly_account_view, "field 'mLyAccountView'", LinearLayout.class);
    target.mLyCodeView = Utils.findRequiredViewAsType(source, R.id.ly_code_view, "field 'mLyCodeView'", LinearLayout.class);
    target.mLyPwdView = Utils.findRequiredViewAsType(source, R.id.ly_pwd_view, "field 'mLyPwdView'", LinearLayout.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The code-timer text doubles as a click target; its listener calls getCode rather than
    // onClick, so it takes a different path from the four controls below.
    view = Utils.findRequiredView(source, R.id.tv_code_time, "field 'mTvGetCode' and method 'getCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_code_time, "field 'mTvGetCode'", TextView.class);
    viewTvCodeTime = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released on the main thread, so a rapid double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.mEtPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'mEtPwdNew'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    viewBtnGetCode = view;
    // The four buttons share target.onClick and pass the clicked view, so the activity has to tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nexts, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_nexts, "field 'mBtnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onClick'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mImgBack' and method 'onClick'");
    // The back control is cast to ImageView, unlike the TextView buttons, but feeds the same
    // onClick handler.
    target.mImgBack = Utils.castView(view, R.id.btn_back, "field 'mImgBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the method keep working on the target while
    // any later call sees the cleared state.
    ResetPwdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mLyAccountView = null;
    target.mLyCodeView = null;
    target.mLyPwdView = null;
    target.mTvMsg = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPwdNew = null;
    target.mEtPwdAgain = null;
    target.mBtnGetCode = null;
    target.mBtnNext = null;
    target.mBtnFinish = null;
    target.mImgBack = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the activity.
    viewTvCodeTime.setOnClickListener(null);
    viewTvCodeTime = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    // The base class releases its bindings last, after this class's own fields.
    super.unbind();
  }
}
