/*
 * Connects MyOrderAct's layout views to its fields and clears them again. The one-argument
 * constructor searches from the activity window's decor view, the two-argument one looks up three
 * required views by id, and unbind nulls those fields before the superclass releases its own
 * bindings.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class MyOrderAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MyOrderAct target;

  public MyOrderAct_ViewBinding(MyOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderAct_ViewBinding(MyOrderAct target, View source) {
    super(target, source);

    this.target = target;

    target.mRefershLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
  }

  @Override
  public void unbind() {
    MyOrderAct target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefershLayout = null;
    target.mRecycleView = null;
    target.mTop = null;

    super.unbind();
  }
}
