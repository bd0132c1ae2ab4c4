/*
 * Binds the list and top bar views of OthersChainAct from its layout into the activity's fields
 * with ButterKnife, after the base binding has run. unbind later clears those same fields.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class OthersChainAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private OthersChainAct target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public OthersChainAct_ViewBinding(OthersChainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public OthersChainAct_ViewBinding(OthersChainAct target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    OthersChainAct target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mView = null;

    super.unbind();
  }
}
