/*
 * Binds the two AddTuijianView slots of HomeCategoryAdp.ViewHolder by id and nulls them on unbind.
 * The optional lookups leave a field null instead of throwing when its id is missing. A second
 * unbind throws IllegalStateException.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.AddTuijianView;

public class HomeCategoryAdp$ViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryAdp.ViewHolder target;

  public HomeCategoryAdp$ViewHolder_ViewBinding(HomeCategoryAdp.ViewHolder target, View source) {
    this.target = target;

    target.mView1 = Utils.findOptionalViewAsType(source, R.id.view1, "field 'mView1'", AddTuijianView.class);
    target.mView2 = Utils.findOptionalViewAsType(source, R.id.view2, "field 'mView2'", AddTuijianView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryAdp.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mView2 = null;
  }
}
