/*
 * Binds the views that KnowledgeMarketAct declares to their layout ids, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. Each lookup fails
 * with an exception if the id is missing or the view has another type, so the layout must contain
 * all six ids.
 */
package com.briratec.humanchain.modle.mine.market;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class KnowledgeMarketAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private KnowledgeMarketAct target;

  public KnowledgeMarketAct_ViewBinding(KnowledgeMarketAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeMarketAct_ViewBinding(KnowledgeMarketAct target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefersh = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSmartRefersh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLySliding = Utils.findRequiredViewAsType(source, R.id.ly_sliding, "field 'mLySliding'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_item_recycleview, "field 'mItemRecyclerView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    KnowledgeMarketAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefersh = null;
    target.mRecyclerView = null;
    target.mLySliding = null;
    target.mDrawerLayout = null;
    target.mItemRecyclerView = null;
    target.mView = null;

    // This class clears its own fields before the parent releases its bindings.
    super.unbind();
  }
}
