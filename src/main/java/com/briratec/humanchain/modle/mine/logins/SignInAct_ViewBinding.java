/*
 * Binds SignInAct: it finds 17 views by id into the activity's fields and attaches a click
 * listener to 12 of them. Each listener forwards to the activity's single onClick(View), which
 * tells the views apart. The clickable views are also kept here, so unbind can detach their
 * listeners after clearing the fields. The base binding covers the parent class's views before and
 * after these steps.
 */
package com.briratec.humanchain.modle.mine.logins;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds SignInAct's views and clicks in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class SignInAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private SignInAct target;

  /**
   * The clickable views, stored only so unbind can remove their listeners; three of them,
   * img_cancle, tv_user_rule and tv_private_rule, have no field in the activity.
   */
  private View btnBackView;
  private View btnWechatLoginView;
  private View btnQqLoginView;
  private View btnSinaLoginView;
  private View btnForgetPwdView;
  private View tvChangeLoginMethodView;
  private View btnButtonView;
  private View btnCodeButtonView;
  private View tvCodeTimeView;
  private View imgCancleView;
  private View tvUserRuleView;
  private View tvPrivateRuleView;

  public SignInAct_ViewBinding(SignInAct target) {
    // Searches the window's decor view, so this constructor works only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SignInAct_ViewBinding(final SignInAct target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for each clickable id: it is found once, cast into its typed field, kept for
    // unbind and given a listener.
    View view;
    // The description names both the field and the method. findRequiredView puts it in the
    // exception thrown when the id is absent from the layout, and castView throws when the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.btn_back, "field 'mImgBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset it
    // posts to the main thread runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured by this listener, which is why unbind clears the
        // listeners as well as the fields.
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'mBtnWechatLogin' and method 'onClick'");
    target.mBtnWechatLogin = Utils.castView(view, R.id.btn_wechat_login, "field 'mBtnWechatLogin'", ImageView.class);
    btnWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq_login, "field 'mBtnQQLogin' and method 'onClick'");
    target.mBtnQQLogin = Utils.castView(view, R.id.btn_qq_login, "field 'mBtnQQLogin'", ImageView.class);
    btnQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sina_login, "field 'mBtnSinaLogin' and method 'onClick'");
    target.mBtnSinaLogin = Utils.castView(view, R.id.btn_sina_login, "field 'mBtnSinaLogin'", ImageView.class);
    btnSinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyPwdLoginShow = Utils.findRequiredViewAsType(source, R.id.ly_pwd_login_show, "field 'mLyPwdLoginShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.btn_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login_method, "field 'mTvLoginMethod' and method 'onClick'");
    target.mTvLoginMethod = Utils.castView(view, R.id.tv_change_login_method, "field 'mTvLoginMethod'", TextView.class);
    tvChangeLoginMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvCodeLoginMsg, mLyAccountView and mLyCodeView have no listener; SignInPresenter.getCode
    // fills the first and swaps the visibility of the other two.
    target.mTvCodeLoginMsg = Utils.findRequiredViewAsType(source, R.id.tv_code_login_msg, "field 'mTvCodeLoginMsg'", TextView.class);
    target.mLyAccountView = Utils.findRequiredViewAsType(source, R.id.ly_account_view, "field 'mLyAccountView'", LinearLayout.class);
    target.mLyCodeView = Utils.findRequiredViewAsType(source, R.id.ly_code_view, "field 'mLyCodeView'", LinearLayout.class);
    // mBtnClick and mBtnCodeLogin are the two main buttons; SignInPresenter.getCode hides the
    // first and shows the second once a code is sent.
    view = Utils.findRequiredView(source, R.id.btn_button, "field 'mBtnClick' and method 'onClick'");
    target.mBtnClick = Utils.castView(view, R.id.btn_button, "field 'mBtnClick'", TextView.class);
    btnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_button, "field 'mBtnCodeLogin' and method 'onClick'");
    target.mBtnCodeLogin = Utils.castView(view, R.id.btn_code_button, "field 'mBtnCodeLogin'", TextView.class);
    btnCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_time, "field 'mTvCodeTime' and method 'onClick'");
    target.mTvCodeTime = Utils.castView(view, R.id.tv_code_time, "field 'mTvCodeTime'", TextView.class);
    tvCodeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is the androidx Toolbar class; a platform Toolbar in the layout would fail the
    // cast.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Bound for the click only: the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_cancle, "method 'onClick'");
    imgCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_rule, "method 'onClick'");
    tvUserRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_rule, "method 'onClick'");
    tvPrivateRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInAct target = this.target;
    // Unbinding twice throws; target is cleared first, so a later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 17 fields found in the constructor are nulled, so the activity no longer points at the
    // view tree.
    target.mImgBack = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mEtCode = null;
    target.mBtnWechatLogin = null;
    target.mBtnQQLogin = null;
    target.mBtnSinaLogin = null;
    target.mLyPwdLoginShow = null;
    target.mTvForgetPwd = null;
    target.mTvLoginMethod = null;
    target.mTvCodeLoginMsg = null;
    target.mLyAccountView = null;
    target.mLyCodeView = null;
    target.mBtnClick = null;
    target.mBtnCodeLogin = null;
    target.mTvCodeTime = null;
    target.mToolbar = null;

    // Each of the 12 listeners is removed before its view reference is dropped, since each
    // listener holds the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnWechatLoginView.setOnClickListener(null);
    btnWechatLoginView = null;
    btnQqLoginView.setOnClickListener(null);
    btnQqLoginView = null;
    btnSinaLoginView.setOnClickListener(null);
    btnSinaLoginView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    tvChangeLoginMethodView.setOnClickListener(null);
    tvChangeLoginMethodView = null;
    btnButtonView.setOnClickListener(null);
    btnButtonView = null;
    btnCodeButtonView.setOnClickListener(null);
    btnCodeButtonView = null;
    tvCodeTimeView.setOnClickListener(null);
    tvCodeTimeView = null;
    imgCancleView.setOnClickListener(null);
    imgCancleView = null;
    tvUserRuleView.setOnClickListener(null);
    tvUserRuleView = null;
    tvPrivateRuleView.setOnClickListener(null);
    tvPrivateRuleView = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
