/*
 * Connects KnowledgeCircleFrag to its layout. The toolbar, tab layout and pager are looked up into
 * the fragment's fields, and taps on ly_search reach its onClick through a debouncing listener
 * whose view is held in view2131231284. unbind nulls those fields, removes that listener and
 * clears target, so calling it twice throws IllegalStateException.
 */
package com.briratec.humanchain.modle.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.MyViewPager;

public class KnowledgeCircleFrag_ViewBinding<T extends KnowledgeCircleFrag> implements Unbinder {
  protected T target;

  private View view2131231284;

  @UiThread
  public KnowledgeCircleFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    // Looked up as MyViewPager, so the layout must use that class for this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.ly_search, "method 'onClick'");
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTablayout = null;
    target.mViewPager = null;

    view2131231284.setOnClickListener(null);
    view2131231284 = null;

    this.target = null;
  }
}
