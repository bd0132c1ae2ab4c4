/*
 * Butter Knife binding that fills OneDollarWinListAct's @BindView fields, namely the swipe layout,
 * the recycler view and the top view, from the layout. It nulls them again on unbind, so the
 * activity stops holding those view references.
 */
package com.briratec.humanchain.modle.active;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class OneDollarWinListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private OneDollarWinListAct target;

  public OneDollarWinListAct_ViewBinding(OneDollarWinListAct target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OneDollarWinListAct_ViewBinding(OneDollarWinListAct target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing under source.
    target.mListSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mListSwipeRefresh'", SwipeRefreshLayout.class);
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mListRecyclerView'", RecyclerView.class);
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
  }

  @Override
  public void unbind() {
    OneDollarWinListAct target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListSwipeRefresh = null;
    target.mListRecyclerView = null;
    target.mTop = null;

    super.unbind();
  }
}
