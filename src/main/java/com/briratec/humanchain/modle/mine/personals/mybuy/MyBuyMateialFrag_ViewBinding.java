/*
 * Binds the fragment's refresh layout and list view from the inflated view by id. It fails if
 * either view is missing, and clears both fields on unbind.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public class MyBuyMateialFrag_ViewBinding implements Unbinder {
  private MyBuyMateialFrag target;

  public MyBuyMateialFrag_ViewBinding(MyBuyMateialFrag target, View source) {
    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mRefershLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBuyMateialFrag target = this.target;
    // Each binding can be cleared once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
  }
}
