/*
 * Butterknife binding for NoteAct: it finds the toolbar and the note RecyclerView in the given
 * view, and unbind clears them before handing off to the base activity binding.
 */
package com.briratec.humanchain.modle.note;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class NoteAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private NoteAct target;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * activity layout.
   */
  public NoteAct_ViewBinding(NoteAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteAct_ViewBinding(NoteAct target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.note_recyclerview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoteAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecycleview = null;

    super.unbind();
  }
}
