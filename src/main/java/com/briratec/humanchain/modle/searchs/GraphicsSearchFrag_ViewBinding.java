/*
 * Connects GraphicsSearchFrag's SwipeRefreshLayout and RecyclerView fields to the views with the
 * matching ids in the inflated layout. The lookup fails, naming the field, if a view is missing or
 * has another type.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class GraphicsSearchFrag_ViewBinding implements Unbinder {
  private GraphicsSearchFrag target;

  public GraphicsSearchFrag_ViewBinding(GraphicsSearchFrag target, View source) {
    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GraphicsSearchFrag target = this.target;
    // A binding can be cleared once: the first call nulls both fields and the target, and a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
