/*
 * Finds the refresh layout and outer list by id in the given view and assigns them to the
 * fragment, failing if either is missing or of another type; unbind clears both.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class AllSearchFrag_ViewBinding implements Unbinder {
  private AllSearchFrag target;

  public AllSearchFrag_ViewBinding(AllSearchFrag target, View source) {
    this.target = target;

    target.mSwiperefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwiperefersh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllSearchFrag target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwiperefersh = null;
    target.mRecycleView = null;
  }
}
