/*
 * Binds the views of HomeCategoryListAct's layout to the activity's fields, on top of the bindings
 * made by the base activity binding. It also sends clicks on two navigation views to the
 * activity's single onClick method. The one-argument constructor binds against the window's decor
 * view, so the layout must already be set. unbind clears the fields and listeners and then calls
 * the base class; a second call throws.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class HomeCategoryListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private HomeCategoryListAct target;

  /**
   * Kept only so that unbind can detach the click listeners, since the activity has no field for
   * these two views.
   */
  private View nvBackView;
  private View nvRightView;

  @UiThread
  public HomeCategoryListAct_ViewBinding(HomeCategoryListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCategoryListAct_ViewBinding(final HomeCategoryListAct target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted string
    // names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mLyTab = Utils.findRequiredViewAsType(source, R.id.ly_tab, "field 'mLyTab'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.nv_tv_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nv_back, "method 'onClick'");
    nvBackView = view;
    // Both debounced listeners forward to the same onClick, which has to tell the views apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_right, "method 'onClick'");
    nvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCategoryListAct target = this.target;
    // target is set to null below, so a null here marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.mLyTab = null;
    target.mTitle = null;

    nvBackView.setOnClickListener(null);
    nvBackView = null;
    nvRightView.setOnClickListener(null);
    nvRightView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
