/*
 * Binds the list and top bar fields of ScoreChainAct from its layout with ButterKnife and clears
 * them on unbind. Both steps must cover the same fields the activity declares with @BindView.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class ScoreChainAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ScoreChainAct target;

  public ScoreChainAct_ViewBinding(ScoreChainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super runs first, so the base views are bound before these two. A missing id or a view of the
   * wrong type makes the lookup throw.
   */
  public ScoreChainAct_ViewBinding(ScoreChainAct target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    ScoreChainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.mRecycleView = null;
    target.mView = null;

    super.unbind();
  }
}
