/*
 * Fills the top bar and list fields of ScoresChainAct from its layout with ButterKnife, after the
 * base class binds its own views. unbind releases the same two fields and then the base ones.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class ScoresChainAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ScoresChainAct target;

  public ScoresChainAct_ViewBinding(ScoresChainAct target) {
    // The decor view is only a usable root once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ScoresChainAct_ViewBinding(ScoresChainAct target, View source) {
    super(target, source);

    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScoresChainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws, so each binding is cleared only once.
    this.target = null;

    target.mView = null;
    target.mRecycleView = null;

    super.unbind();
  }
}
