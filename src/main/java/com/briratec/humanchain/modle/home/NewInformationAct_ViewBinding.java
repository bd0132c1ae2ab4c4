/*
 * ButterKnife-style binding that fills NewInformationAct's swipe layout and list fields from a
 * root view and clears them again in unbind.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class NewInformationAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private NewInformationAct target;

  public NewInformationAct_ViewBinding(NewInformationAct target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public NewInformationAct_ViewBinding(NewInformationAct target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view fails here with the field name in the message.
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.ly_swipe_refersh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewInformationAct target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefersh = null;
    target.mRecyclerview = null;

    super.unbind();
  }
}
