/*
 * Binds the list and refresh layout of a BlogTabFragment from its inflated view and clears both
 * fields in unbind, which throws if called a second time.
 */
package com.briratec.humanchain.modle.knowledge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public final class BlogTabFragment_ViewBinding implements Unbinder {
  private BlogTabFragment target;

  public BlogTabFragment_ViewBinding(BlogTabFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type makes the lookup throw, with
    // the field name in the message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mRefershLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlogTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefershLayout = null;
  }
}
