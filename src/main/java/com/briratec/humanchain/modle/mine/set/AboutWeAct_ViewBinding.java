/*
 * Assigns AboutWeAct's four view fields and routes clicks on three rows to its onClick, then
 * reverses both in unbind. The constructor lets the base binding run first. unbind clears fields
 * and listeners before unbinding the base class, and may run only once.
 */
package com.briratec.humanchain.modle.mine.set;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

/**
 * Binds AboutWeAct's views and clicks in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class AboutWeAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private AboutWeAct target;

  /**
   * Kept only so unbind can detach their listeners, since the activity has no field for any of
   * these rows.
   */
  private View lyAppDescView;
  private View lyClearRubbishView;
  private View lyToMarketView;

  public AboutWeAct_ViewBinding(AboutWeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutWeAct_ViewBinding(final AboutWeAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // No type check is made here: findRequiredView returns a plain View, so any view type with
    // this id satisfies it.
    target.mTopView = Utils.findRequiredView(source, R.id.my_view, "field 'mTopView'");
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    target.mTvRubbish = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvRubbish'", TextView.class);
    target.mPrograssBar = Utils.findRequiredViewAsType(source, R.id.my_prograss_bar, "field 'mPrograssBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ly_app_desc, "method 'onClick'");
    lyAppDescView = view;
    // All three rows share one onClick, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_clear_rubbish, "method 'onClick'");
    lyClearRubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_to_market, "method 'onClick'");
    lyToMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutWeAct target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTvVersionCode = null;
    target.mTvRubbish = null;
    target.mPrograssBar = null;

    // Detaching the listeners drops each row's hold on the activity through its anonymous
    // listener.
    lyAppDescView.setOnClickListener(null);
    lyAppDescView = null;
    lyClearRubbishView.setOnClickListener(null);
    lyClearRubbishView = null;
    lyToMarketView.setOnClickListener(null);
    lyToMarketView = null;

    super.unbind();
  }
}
