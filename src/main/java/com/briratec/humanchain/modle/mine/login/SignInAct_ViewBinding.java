/*
 * Wires the sign-in screen's views from the inflated layout into SignInAct's fields and sends taps
 * on ten views to the activity's single onClick(View) handler. The constructor looks up each
 * required view by resource id and checks it against its expected widget type. It keeps a private
 * reference to every clickable view so that unbind can detach its listener later. unbind clears
 * the activity's view fields and those listeners after the base binding unbinds, and it relies on
 * the constructor having stored every clickable view.
 */
package com.briratec.humanchain.modle.mine.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class SignInAct_ViewBinding<T extends SignInAct> extends RxBaseActivity_ViewBinding<T> {
  /**
   * These private view references exist only so unbind() can remove each click listener, and each
   * one is set once in the constructor.
   */
  private View wechatLoginView;

  private View qqLoginView;

  private View sinaLoginView;

  private View loginMethodView;

  private View clickButtonView;

  private View codeTimeView;

  private View codeButtonView;

  private View forgetPwdView;

  private View backView;

  /**
   * The cancel view has no field on the target, so this reference is the only handle unbind() has
   * on it.
   */
  private View cancelView;

  @UiThread
  public SignInAct_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // Toolbar, and the quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Each clickable view is bound in two steps: findRequiredView gets the raw view for the
    // listener, then castView checks its type for the target field. The same instance goes to the
    // target field, the private reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'mBtnWechatLogin' and method 'onClick'");
    target.mBtnWechatLogin = Utils.castView(view, R.id.btn_wechat_login, "field 'mBtnWechatLogin'", ImageView.class);
    wechatLoginView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // runs on the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same target.onClick, so the activity must tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_login, "field 'mBtnQQLogin' and method 'onClick'");
    target.mBtnQQLogin = Utils.castView(view, R.id.btn_qq_login, "field 'mBtnQQLogin'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina_login, "field 'mBtnSinaLogin' and method 'onClick'");
    target.mBtnSinaLogin = Utils.castView(view, R.id.btn_sina_login, "field 'mBtnSinaLogin'", ImageView.class);
    sinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no taps are only looked up and type-checked, and they get no listener and no
    // private reference.
    target.mTvCodeLoginMsg = Utils.findRequiredViewAsType(source, R.id.tv_code_login_msg, "field 'mTvCodeLoginMsg'", TextView.class);
    target.mLyPwdLoginShow = Utils.findRequiredViewAsType(source, R.id.ly_pwd_login_show, "field 'mLyPwdLoginShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_login_method, "field 'mTvLoginMethod' and method 'onClick'");
    target.mTvLoginMethod = Utils.castView(view, R.id.tv_change_login_method, "field 'mTvLoginMethod'", TextView.class);
    loginMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_button, "field 'mBtnClick' and method 'onClick'");
    target.mBtnClick = Utils.castView(view, R.id.btn_button, "field 'mBtnClick'", TextView.class);
    clickButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id et_phone backs the field mEtAccount, so a rename on either side must keep this
    // mapping in step.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_time, "field 'mTvCodeTime' and method 'onClick'");
    target.mTvCodeTime = Utils.castView(view, R.id.tv_code_time, "field 'mTvCodeTime'", TextView.class);
    codeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_button, "field 'mBtnCodeLogin' and method 'onClick'");
    target.mBtnCodeLogin = Utils.castView(view, R.id.btn_code_button, "field 'mBtnCodeLogin'", TextView.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyCodeView = Utils.findRequiredViewAsType(source, R.id.ly_code_view, "field 'mLyCodeView'", LinearLayout.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mLyAccountView = Utils.findRequiredViewAsType(source, R.id.ly_account_view, "field 'mLyAccountView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.btn_back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_cancle is bound only for its click and has no target field, so cancelView is the only
    // place it is held.
    view = Utils.findRequiredView(source, R.id.img_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the fields below can still be reached
    // even if the base call clears this.target.
    T target = this.target;
    super.unbind();

    // Setting these to null drops the activity's references to the views, and any code that
    // touches these fields after unbinding sees null.
    target.mToolbar = null;
    target.mBtnWechatLogin = null;
    target.mBtnQQLogin = null;
    target.mBtnSinaLogin = null;
    target.mTvCodeLoginMsg = null;
    target.mLyPwdLoginShow = null;
    target.mTvLoginMethod = null;
    target.mBtnClick = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mTvCodeTime = null;
    target.mBtnCodeLogin = null;
    target.mTvForgetPwd = null;
    target.mLyCodeView = null;
    target.mEtCode = null;
    target.mLyAccountView = null;
    target.mImgBack = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds target. A second unbind() would dereference the already-null references, so unbind
    // must run at most once.
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    sinaLoginView.setOnClickListener(null);
    sinaLoginView = null;
    loginMethodView.setOnClickListener(null);
    loginMethodView = null;
    clickButtonView.setOnClickListener(null);
    clickButtonView = null;
    codeTimeView.setOnClickListener(null);
    codeTimeView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
