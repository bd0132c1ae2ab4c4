/*
 * Binds the fragment's SwipeRefreshLayout and RecyclerView from its root view using required
 * lookups, which throw when either id is missing or holds another view class. unbind nulls both
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class KnowledgeTabFrag_ViewBinding implements Unbinder {
  private KnowledgeTabFrag target;

  public KnowledgeTabFrag_ViewBinding(KnowledgeTabFrag target, View source) {
    this.target = target;

    // These are required lookups, so unlike the optional ones in the adapter's binding, a missing
    // view is an error here.
    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KnowledgeTabFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
