/*
 * Connects a ShortVideoFragment to the views in its layout and sends clicks on the category button
 * to the fragment's onClick. The constructor finds each view by id under the given root view.
 * unbind clears those fields and detaches the click listener. A binding can be unbound only once.
 */
package com.briratec.humanchain.modle.shortvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.MyViewPager;

public final class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  /**
   * Kept so that unbind can remove the click listener, because by then the target's button field
   * has already been set to null.
   */
  private View view7f0800d8;

  public ShortVideoFragment_ViewBinding(final ShortVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mView = Utils.findRequiredViewAsType(source, R.id.my_view, "field 'mView'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.my_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    // The view is found untyped first because it both fills mBtnSelectImg and gets the click
    // listener. The description names both uses so that a missing id gives a clear error.
    view = Utils.findRequiredView(source, R.id.btn_select_category, "field 'mBtnSelectImg' and method 'onClick'");
    target.mBtnSelectImg = Utils.castView(view, R.id.btn_select_category, "field 'mBtnSelectImg'", ImageView.class);
    view7f0800d8 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLyTabView = Utils.findRequiredViewAsType(source, R.id.ly_tab_view, "field 'mLyTabView'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortVideoFragment target = this.target;
    // A second call finds target already null and fails here, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBtnSelectImg = null;
    target.mLyTabView = null;
    target.mTitle = null;

    // Removing the listener stops later clicks from calling into a fragment that is no longer
    // bound.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
