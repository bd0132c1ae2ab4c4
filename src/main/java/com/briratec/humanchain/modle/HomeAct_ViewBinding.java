/*
 * Butter Knife binding that looks up HomeAct's views by resource id and stores them in the
 * activity's fields, then nulls them on unbind. The constructor runs the superclass binding first.
 * unbind clears this class's fields before delegating upward. The held target reference records
 * whether the binding is still active, so unbind can succeed only once.
 */
package com.briratec.humanchain.modle;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NestRadioGroup;
import com.briratec.humanchain.widget.NoScrollViewPager;
import com.briratec.humanchain.widget.ScaleRadioButton;

public class HomeAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private HomeAct target;

  public HomeAct_ViewBinding(HomeAct target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAct_ViewBinding(HomeAct target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is not found under source, so every id below must
    // exist in the inflated layout; ly_bootom is used exactly as the resources name it.
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bootom, "field 'mLyBottom'", FrameLayout.class);
    target.mLyContent = Utils.findRequiredView(source, R.id.ly_content, "field 'mLyContent'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main_menu, "field 'mRadioGroup'", NestRadioGroup.class);
    target.mHomeButton = Utils.findRequiredViewAsType(source, R.id.rdo_main_menu_home, "field 'mHomeButton'", ScaleRadioButton.class);
    target.mBlogButton = Utils.findRequiredViewAsType(source, R.id.rdo_main_menu_blog, "field 'mBlogButton'", ScaleRadioButton.class);
    target.mVideoButton = Utils.findRequiredViewAsType(source, R.id.rdo_main_menu_video, "field 'mVideoButton'", ScaleRadioButton.class);
    target.mZhishiButton = Utils.findRequiredViewAsType(source, R.id.rdo_main_menu_zhishi, "field 'mZhishiButton'", ScaleRadioButton.class);
    target.mMineButton = Utils.findRequiredViewAsType(source, R.id.rdo_main_menu_mine, "field 'mMineButton'", ScaleRadioButton.class);
    target.mViewRed = Utils.findRequiredView(source, R.id.view_red, "field 'mViewRed'");
  }

  @Override
  public void unbind() {
    HomeAct target = this.target;
    // A second unbind throws here, because the first call nulls the target reference just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyBottom = null;
    target.mLyContent = null;
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mHomeButton = null;
    target.mBlogButton = null;
    target.mVideoButton = null;
    target.mZhishiButton = null;
    target.mMineButton = null;
    target.mViewRed = null;

    // The parent binding's views are released last, after this class's own fields.
    super.unbind();
  }
}
