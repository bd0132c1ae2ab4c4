/*
 * ButterKnife binding for ScoreListAct: on top of the base activity binding, it assigns the
 * toolbar container, the tab layout and the pager from the source view, and clears them on unbind.
 * It registers no click listeners.
 */
package com.briratec.humanchain.modle.mine.score;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class ScoreListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ScoreListAct target;

  @UiThread
  public ScoreListAct_ViewBinding(ScoreListAct target) {
    // The one-argument form searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreListAct_ViewBinding(ScoreListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.ly_top, "field 'mView'");
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    ScoreListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTablayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
