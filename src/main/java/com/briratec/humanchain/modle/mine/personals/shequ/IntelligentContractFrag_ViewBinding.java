/*
 * Assigns IntelligentContractFrag's scroll view from the given root view when the binding is
 * constructed, and nulls it again on unbind. There are no click targets, so unbind only has to
 * clear the one field.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * Binds IntelligentContractFrag's views in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class IntelligentContractFrag_ViewBinding implements Unbinder {
  private IntelligentContractFrag target;

  public IntelligentContractFrag_ViewBinding(IntelligentContractFrag target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    IntelligentContractFrag target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
  }
}
