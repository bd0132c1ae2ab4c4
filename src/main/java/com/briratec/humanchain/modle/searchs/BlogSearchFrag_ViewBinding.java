/*
 * Binds BlogSearchFrag's refresh layout and RecyclerView from the inflated view by id; the lookup
 * fails if either view is missing or has the wrong type. unbind nulls both fields again.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class BlogSearchFrag_ViewBinding implements Unbinder {
  private BlogSearchFrag target;

  public BlogSearchFrag_ViewBinding(BlogSearchFrag target, View source) {
    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlogSearchFrag target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
