/*
 * Looks up the fragment's SwipeRefreshLayout and RecyclerView by id in the given root view and
 * stores them in its fields, failing at once if either view is absent or of another type. unbind
 * clears both fields and may run only once; a second call throws IllegalStateException.
 */
package com.briratec.humanchain.modle.cloud;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class CloudAllFrag_ViewBinding implements Unbinder {
  private CloudAllFrag target;

  public CloudAllFrag_ViewBinding(CloudAllFrag target, View source) {
    this.target = target;

    target.mSwiperefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwiperefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudAllFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwiperefersh = null;
    target.mRecycleView = null;
  }
}
