/*
 * Connects FMSearchFrag's refresh layout and list fields to views found by id in the inflated
 * layout. The lookup fails with the given field name if a view is missing or has the wrong type.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class FMSearchFrag_ViewBinding implements Unbinder {
  private FMSearchFrag target;

  public FMSearchFrag_ViewBinding(FMSearchFrag target, View source) {
    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FMSearchFrag target = this.target;
    // unbind may run only once per binding: the first call nulls both fields and drops the target,
    // and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
