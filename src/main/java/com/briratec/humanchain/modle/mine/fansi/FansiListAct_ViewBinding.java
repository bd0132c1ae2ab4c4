/*
 * Connects FansiListAct's banner, swipe layout and list fields to their views by id, and clears
 * them again on unbind.
 */
package com.briratec.humanchain.modle.mine.fansi;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class FansiListAct_ViewBinding<T extends FansiListAct> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public FansiListAct_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView throws if the id is absent and puts the quoted field name in the message;
    // the two lookups after it also check the view type.
    target.mNavBanner = Utils.findRequiredView(source, R.id.top, "field 'mNavBanner'");
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mNavBanner = null;
    target.mSwipeRefersh = null;
    target.mRecycleView = null;
  }
}
