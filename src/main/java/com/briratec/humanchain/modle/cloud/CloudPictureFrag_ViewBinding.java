/*
 * Connects CloudPictureFrag's refresh layout and list fields to views found by id under a root
 * view, and clears them later. The constructor sets both fields. unbind nulls them and works once;
 * a repeated call throws IllegalStateException.
 */
package com.briratec.humanchain.modle.cloud;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class CloudPictureFrag_ViewBinding implements Unbinder {
  private CloudPictureFrag target;

  public CloudPictureFrag_ViewBinding(CloudPictureFrag target, View source) {
    this.target = target;

    // Looks up the view by id and casts it to the stated type; the string names the field in the
    // error raised if the view is absent.
    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudPictureFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
