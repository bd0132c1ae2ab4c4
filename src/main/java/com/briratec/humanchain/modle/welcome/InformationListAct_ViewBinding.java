/*
 * Binds InformationListAct's swipe-refresh layout and RecyclerView from the source view by id,
 * checking each view's class, and nulls both fields on unbind. A missing id or a view of the wrong
 * class fails with the quoted field name in the message.
 */
package com.briratec.humanchain.modle.welcome;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class InformationListAct_ViewBinding<T extends InformationListAct> extends RxBaseActivity_ViewBinding<T> {
  @UiThread
  public InformationListAct_ViewBinding(T target, View source) {
    super(target, source);

    target.mSwiperefershLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSwiperefershLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mSwiperefershLayout = null;
    target.mRecyclerView = null;
  }
}
