/*
 * ButterKnife binding for MyTeamProfitFrag: the constructor looks up the refresh layout and the
 * list by ID in the given root view and assigns them to the fragment, failing if either is absent
 * or of the wrong type; unbind clears both fields.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class MyTeamProfitFrag_ViewBinding implements Unbinder {
  private MyTeamProfitFrag target;

  public MyTeamProfitFrag_ViewBinding(MyTeamProfitFrag target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_smartrefreshlayout, "field 'mSmartRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTeamProfitFrag target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecycleView = null;
  }
}
