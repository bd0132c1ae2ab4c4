/*
 * Binds BlogRewardAct's views for ButterKnife: the constructor finds each required view under a
 * root view, stores it in the activity's field and gives clickable ones a listener that forwards
 * to the activity's onClick. The bound views are also kept in private fields, so unbind can clear
 * the activity's references, remove every listener, and then let the superclass do its own
 * unbinding.
 */
package com.briratec.humanchain.modle.knowledge;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class BlogRewardAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private BlogRewardAct target;

  /**
   * Keeps the clicked views so unbind can detach their listeners later.
   */
  private View btnOneView;
  private View btnTwoView;
  private View btnThreeView;
  private View btnForeView;
  private View btnFiveView;
  private View btnSixView;
  private View btnPayView;

  public BlogRewardAct_ViewBinding(BlogRewardAct target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public BlogRewardAct_ViewBinding(final BlogRewardAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text passed here names the field and method that need the view, for the error reported
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'mBtnOne' and method 'onClick'");
    target.mBtnOne = Utils.castView(view, R.id.btn_one, "field 'mBtnOne'", TextView.class);
    btnOneView = view;
    // The debouncing listener ignores a click that comes right after another, then calls onClick
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'mBtnTwo' and method 'onClick'");
    target.mBtnTwo = Utils.castView(view, R.id.btn_two, "field 'mBtnTwo'", TextView.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "field 'mBtnThree' and method 'onClick'");
    target.mBtnThree = Utils.castView(view, R.id.btn_three, "field 'mBtnThree'", TextView.class);
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fore, "field 'mBtnFore' and method 'onClick'");
    target.mBtnFore = Utils.castView(view, R.id.btn_fore, "field 'mBtnFore'", TextView.class);
    btnForeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_five, "field 'mBtnFive' and method 'onClick'");
    target.mBtnFive = Utils.castView(view, R.id.btn_five, "field 'mBtnFive'", TextView.class);
    btnFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_six, "field 'mBtnSix' and method 'onClick'");
    // The sixth amount control is bound as an EditText, so custom amounts can be typed into it.
    target.mBtnSix = Utils.castView(view, R.id.btn_six, "field 'mBtnSix'", EditText.class);
    btnSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top view is only stored in the field; it gets no listener.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    // The pay button gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlogRewardAct target = this.target;
    // A second unbind fails instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOne = null;
    target.mBtnTwo = null;
    target.mBtnThree = null;
    target.mBtnFore = null;
    target.mBtnFive = null;
    target.mBtnSix = null;
    target.mView = null;

    // Removing the listeners stops the views from keeping the activity alive after unbinding.
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    btnForeView.setOnClickListener(null);
    btnForeView = null;
    btnFiveView.setOnClickListener(null);
    btnFiveView = null;
    btnSixView.setOnClickListener(null);
    btnSixView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    super.unbind();
  }
}
