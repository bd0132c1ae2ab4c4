/*
 * Binds AboutUsAct's view fields by id from a root view and routes taps on the four clickable
 * views to target.onClick. It keeps those four views so unbind can detach their listeners after
 * clearing the target's fields. The constructor must run after the layout is set, because required
 * lookups throw when an id is absent, and unbind may run only once.
 */
package com.briratec.humanchain.modle.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class AboutUsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private AboutUsAct target;

  /**
   * These four fields exist only so unbind can remove the click listeners it set.
   */
  private View viewCallPhone;

  private View viewSina;

  private View viewEmail;

  private View viewWechat;

  public AboutUsAct_ViewBinding(AboutUsAct target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsAct_ViewBinding(final AboutUsAct target, View source) {
    // The base binding fills its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException whose message includes this description when tv_sina is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'mTvSina' and method 'onClick'");
    target.mTvSina = Utils.castView(view, R.id.tv_sina, "field 'mTvSina'", TextView.class);
    viewSina = view;
    // The debouncing listener drops a repeat tap that arrives before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvWechat' and method 'onClick'");
    target.mTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onClick'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_phone, "field 'mTvPhoneNum' and method 'onClick'");
    // castView throws if btn_call_phone is not a TextView; a Button qualifies as a subclass.
    target.mTvPhoneNum = Utils.castView(view, R.id.btn_call_phone, "field 'mTvPhoneNum'", TextView.class);
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These two have no click handler, so no view reference is kept for them.
    target.mTvTwoInfo = Utils.findRequiredViewAsType(source, R.id.tv_two_info, "field 'mTvTwoInfo'", TextView.class);
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
  }

  @Override
  public void unbind() {
    AboutUsAct target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSina = null;
    target.mTvWechat = null;
    target.mTvEmail = null;
    target.mTvPhoneNum = null;
    target.mTvTwoInfo = null;
    target.mTop = null;

    // Removing the listeners stops these views from holding listeners that reference the target.
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
