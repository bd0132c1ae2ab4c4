/*
 * Connects PictureSearchFrag's SmartRefreshLayout and RecyclerView fields to views found by id in
 * the inflated layout. The lookup fails, naming the field, if a view is missing or of another
 * type.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class PictureSearchFrag_ViewBinding implements Unbinder {
  private PictureSearchFrag target;

  public PictureSearchFrag_ViewBinding(PictureSearchFrag target, View source) {
    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PictureSearchFrag target = this.target;
    // Clearing runs once per binding: both fields and the target are nulled, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
