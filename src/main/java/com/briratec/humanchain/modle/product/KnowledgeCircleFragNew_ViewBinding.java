/*
 * Connects KnowledgeCircleFragNew to its layout. The constructor looks up the toolbar, status
 * view, list and refresh layout into the fragment's fields, and routes taps on ly_search and
 * btn_category to the fragment's onClick through debouncing listeners. unbind reverses this: it
 * nulls the fields, removes both listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.briratec.humanchain.modle.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class KnowledgeCircleFragNew_ViewBinding<T extends KnowledgeCircleFragNew> implements Unbinder {
  protected T target;

  private View view2131231284;

  private View view2131230820;

  @UiThread
  public KnowledgeCircleFragNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the view; the quoted strings name the field
    // or method in that failure message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRvDryMatter = Utils.findRequiredViewAsType(source, R.id.rv_dry_matter, "field 'mRvDryMatter'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_search, "method 'onClick'");
    // Kept so that unbind can detach the listener later.
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_category, "method 'onClick'");
    view2131230820 = view;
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
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRvDryMatter = null;
    target.mRefreshLayout = null;

    view2131231284.setOnClickListener(null);
    view2131231284 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;

    this.target = null;
  }
}
