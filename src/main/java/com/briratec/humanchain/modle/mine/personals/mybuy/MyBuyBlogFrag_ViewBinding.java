/*
 * Binds MyBuyBlogFrag's refresh layout and RecyclerView by looking up their ids in the root view.
 * unbind nulls both fields and may run only once.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class MyBuyBlogFrag_ViewBinding implements Unbinder {
  private MyBuyBlogFrag target;

  public MyBuyBlogFrag_ViewBinding(MyBuyBlogFrag target, View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, when the id is missing or the view has a
    // different type.
    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mRefershLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBuyBlogFrag target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
