/*
 * Binds the list and the top view of OtherChainAct. After the base class binds its own views, the
 * constructor assigns the views with ids recycleview and top from the given root, which defaults
 * to the window's decor view. unbind clears both before it releases the base bindings.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class OtherChainAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private OtherChainAct target;

  public OtherChainAct_ViewBinding(OtherChainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherChainAct_ViewBinding(OtherChainAct target, View source) {
    super(target, source);

    this.target = target;

    // Throws an exception naming the field if the list is missing or is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    OtherChainAct target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mView = null;

    super.unbind();
  }
}
