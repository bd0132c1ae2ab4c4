/*
 * Connects a BlogFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields, and sends taps on the category
 * button to the fragment's onClick. unbind undoes this, and it may run only once per binding.
 */
package com.briratec.humanchain.modle.blog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.MyViewPager;

public final class BlogFragment_ViewBinding implements Unbinder {
  private BlogFragment target;

  /**
   * Kept only so unbind can remove the click listener it set on the category button.
   */
  private View view7f0800d8;

  public BlogFragment_ViewBinding(final BlogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must hold all six views.
    target.mTvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'mTvStudyTime'", TextView.class);
    target.mTvReadBlog = Utils.findRequiredViewAsType(source, R.id.tv_read_blog, "field 'mTvReadBlog'", TextView.class);
    target.mTvReadDay = Utils.findRequiredViewAsType(source, R.id.tv_read_day, "field 'mTvReadDay'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    // One view serves both the mBtnSelectImg field and the click, so it is found once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.btn_select_category, "field 'mBtnSelectImg' and method 'onClick'");
    target.mBtnSelectImg = Utils.castView(view, R.id.btn_select_category, "field 'mBtnSelectImg'", ImageView.class);
    view7f0800d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlogFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice. Nulling target first keeps
    // this check true from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStudyTime = null;
    target.mTvReadBlog = null;
    target.mTvReadDay = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBtnSelectImg = null;

    // Removing the listener drops the button's reference back to the fragment.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
