/*
 * Binds the note list screen's refresh layout, recycler view and toolbar into the activity, using
 * the window decor view as the lookup root unless another is passed. Each lookup also checks the
 * view's type, so a layout that puts a different widget under one of these ids fails at bind time,
 * and the error names the field. unbind clears the three fields once and then calls the parent
 * unbind; a repeat call throws.
 */
package com.briratec.humanchain.modle.mine.note;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class MyNoteListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MyNoteListAct target;

  public MyNoteListAct_ViewBinding(MyNoteListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNoteListAct_ViewBinding(MyNoteListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.top, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyNoteListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolBar = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
