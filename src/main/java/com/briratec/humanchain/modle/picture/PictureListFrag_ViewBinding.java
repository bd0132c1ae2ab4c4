/*
 * Connects PictureListFrag's swipe layout and list fields to the views with ids my_swiperefersh
 * and my_recycleview in the given root, and clears both fields again on unbind.
 */
package com.briratec.humanchain.modle.picture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class PictureListFrag_ViewBinding implements Unbinder {
  private PictureListFrag target;

  public PictureListFrag_ViewBinding(PictureListFrag target, View source) {
    this.target = target;

    // The lookup fails with a message naming the field when the view is absent or of another type.
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PictureListFrag target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefersh = null;
    target.mRecycleView = null;
  }
}
