/*
 * Binds the tab strip, pager and a plain view of the fans and follow screen into FansiAndFollowAct
 * fields after the base binding, and nulls them on unbind. The one-argument form uses the window's
 * decor view as the lookup root, so it needs the content view already set.
 */
package com.briratec.humanchain.modle.mine.fansi;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public final class FansiAndFollowAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private FansiAndFollowAct target;

  @UiThread
  public FansiAndFollowAct_ViewBinding(FansiAndFollowAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansiAndFollowAct_ViewBinding(FansiAndFollowAct target, View source) {
    super(target, source);

    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    // mView takes no cast, so any view type can carry this id.
    target.mView = Utils.findRequiredView(source, R.id.my_view, "field 'mView'");
  }

  @Override
  public void unbind() {
    FansiAndFollowAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
    target.mView = null;

    super.unbind();
  }
}
