/*
 * Binds the collection screen's refresh layout, list and top bar into fields of MyCollectionsAct
 * once the base binding has run, and clears them on unbind. The one-argument constructor looks
 * views up under the window's decor view, so the content view must already be set.
 */
package com.briratec.humanchain.modle.mine.collection;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class MyCollectionsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private MyCollectionsAct target;

  @UiThread
  public MyCollectionsAct_ViewBinding(MyCollectionsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionsAct_ViewBinding(MyCollectionsAct target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has another type,
    // so layout ids and field types must stay in step.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_refershlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredView(source, R.id.top, "field 'mToolBar'");
  }

  @Override
  public void unbind() {
    MyCollectionsAct target = this.target;
    // The target is nulled before the fields, so a second unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolBar = null;

    super.unbind();
  }
}
