/*
 * Connects CloudFMFrag's refresh layout and list fields to views found by id under a given root
 * view, and clears them later. The constructor fills both fields. unbind nulls them and works
 * once; a second call throws IllegalStateException.
 */
package com.briratec.humanchain.modle.cloud;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class CloudFMFrag_ViewBinding implements Unbinder {
  private CloudFMFrag target;

  public CloudFMFrag_ViewBinding(CloudFMFrag target, View source) {
    this.target = target;

    // Finds the view by id and casts it to the given type; the string names the field in the error
    // raised when the view is missing.
    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudFMFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
