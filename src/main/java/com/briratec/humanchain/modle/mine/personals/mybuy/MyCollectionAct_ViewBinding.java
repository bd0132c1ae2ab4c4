/*
 * Binds MyCollectionAct's swipe layout, list and top view from the given root view, and clears
 * them again on unbind, in addition to what RxBaseActivity_ViewBinding binds.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class MyCollectionAct_ViewBinding<T extends MyCollectionAct> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public MyCollectionAct_ViewBinding(T target, View source) {
    super(target, source);

    // ButterKnife's required lookups throw if an id is absent or the view has the wrong type; the
    // quoted field name appears in that error.
    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so its fields can still be cleared
    // after the base class's teardown.
    T target = this.target;

    super.unbind();

    target.mRefershLayout = null;
    target.mRecycleView = null;
    target.mView = null;
  }
}
