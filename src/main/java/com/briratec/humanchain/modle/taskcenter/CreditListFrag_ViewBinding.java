/*
 * Connects a CreditListFrag to its refresh layout and list under the given root view, and clears
 * both on unbind. A missing id or a wrong view type fails at once with the quoted description.
 */
package com.briratec.humanchain.modle.taskcenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;

public final class CreditListFrag_ViewBinding implements Unbinder {
  private CreditListFrag target;

  public CreditListFrag_ViewBinding(CreditListFrag target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditListFrag target = this.target;
    // target is cleared just after this check, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
