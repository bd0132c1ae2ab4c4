/*
 * Binds an AudioCategoryListAct's refresh layout, list and top bar to its fields by view id using
 * ButterKnife. unbind sets those fields back to null so the activity no longer holds the views.
 */
package com.briratec.humanchain.modle.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class AudioCategoryListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private AudioCategoryListAct target;

  public AudioCategoryListAct_ViewBinding(AudioCategoryListAct target) {
    // With no explicit root, the views are looked up under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AudioCategoryListAct_ViewBinding(AudioCategoryListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefersh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
  }

  @Override
  public void unbind() {
    AudioCategoryListAct target = this.target;
    // A second unbind throws, because the target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefersh = null;
    target.mRecycleView = null;
    target.mView = null;

    super.unbind();
  }
}
