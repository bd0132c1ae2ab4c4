/*
 * Binds ClassificationActivity's views with ButterKnife: the constructor looks up each view by id
 * in the given root and assigns it to the activity's field. unbind clears those fields again
 * before the base class unbinds its own.
 */
package com.briratec.humanchain.modle.classification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class ClassificationActivity_ViewBinding extends RxBaseActivity_ViewBinding {
  private ClassificationActivity target;

  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // When only the activity is given, the window's decor view is the search root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClassificationActivity_ViewBinding(ClassificationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given type, so a layout
    // that lacks any of these ids fails at bind time.
    target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
    target.mRvMultiCategory = Utils.findRequiredViewAsType(source, R.id.rv_multi_category, "field 'mRvMultiCategory'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_toolbar_back, "field 'mFlBack'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassificationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCategory = null;
    target.mRvMultiCategory = null;
    target.mToolbar = null;
    target.mFlBack = null;
    target.mTvTitle = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
