/*
 * Connects a CreditDetailsAct's header view, score text, tab strip and view pager to its fields,
 * building on the base activity binding. The base binding runs first. unbind then clears these
 * four fields and calls the base unbind, which clears the rest. A second unbind fails.
 */
package com.briratec.humanchain.modle.taskcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public final class CreditDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private CreditDetailsAct target;

  public CreditDetailsAct_ViewBinding(CreditDetailsAct target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CreditDetailsAct_ViewBinding(CreditDetailsAct target, View source) {
    super(target, source);

    // This typed reference is separate from the one in the base binding, and only this class uses
    // it for its own fields.
    this.target = target;

    // Bound without a target type, so any view with this id is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.topview, "field 'mTopView'");
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    CreditDetailsAct target = this.target;
    // Reports a repeated unbind instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTvScore = null;
    target.mTablayout = null;
    target.mViewPager = null;

    // Called after the subclass fields are cleared, so the base check sees its own reference still
    // set.
    super.unbind();
  }
}
