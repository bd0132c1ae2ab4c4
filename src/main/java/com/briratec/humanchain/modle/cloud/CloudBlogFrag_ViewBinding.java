/*
 * Binds CloudBlogFrag's SwipeRefreshLayout with id my_refershlayout, and its RecyclerView, into
 * the fragment's fields, throwing at once if either view is missing or of the wrong type. unbind
 * drops the reference to the fragment and nulls both fields; calling it again throws
 * IllegalStateException.
 */
package com.briratec.humanchain.modle.cloud;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class CloudBlogFrag_ViewBinding implements Unbinder {
  private CloudBlogFrag target;

  public CloudBlogFrag_ViewBinding(CloudBlogFrag target, View source) {
    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudBlogFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
