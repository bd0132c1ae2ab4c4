/*
 * Finds the browse list activity's refresh layout, recycler view and toolbar view in an inflated
 * view tree, stores them in the activity's fields, and clears them again on unbind. The base
 * binding runs first in the constructor and last in unbind, so its own fields are set before these
 * and cleared after them.
 */
package com.briratec.humanchain.modle.mine.browse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class MyBrowseListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MyBrowseListAct target;

  public MyBrowseListAct_ViewBinding(MyBrowseListAct target) {
    // The views are taken from the window's decor view, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyBrowseListAct_ViewBinding(MyBrowseListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
  }

  @Override
  public void unbind() {
    MyBrowseListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolBar = null;

    super.unbind();
  }
}
