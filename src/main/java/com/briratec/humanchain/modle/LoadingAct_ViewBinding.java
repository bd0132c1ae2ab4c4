/*
 * Butter Knife binding for LoadingAct: it looks up the loading ViewPager, the skip text and the
 * point-group container from the window's decor view, and nulls them on unbind.
 */
package com.briratec.humanchain.modle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class LoadingAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private LoadingAct target;

  public LoadingAct_ViewBinding(LoadingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingAct_ViewBinding(LoadingAct target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing under source.
    target.vpLoading = Utils.findRequiredViewAsType(source, R.id.vp_loading, "field 'vpLoading'", ViewPager.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.layout_banner_points_group, "field 'points'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoadingAct target = this.target;
    // Clearing the target field makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLoading = null;
    target.mTvSkip = null;
    target.points = null;

    super.unbind();
  }
}
