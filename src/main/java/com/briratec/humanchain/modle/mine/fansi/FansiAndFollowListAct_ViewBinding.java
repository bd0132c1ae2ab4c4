/*
 * Binds the top view, refresh layout and list of the fans list screen into FansiAndFollowListAct
 * fields after the base binding, and nulls them on unbind. The one-argument form looks views up
 * under the window's decor view, so it needs the content view already set.
 */
package com.briratec.humanchain.modle.mine.fansi;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class FansiAndFollowListAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private FansiAndFollowListAct target;

  @UiThread
  public FansiAndFollowListAct_ViewBinding(FansiAndFollowListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansiAndFollowListAct_ViewBinding(FansiAndFollowListAct target, View source) {
    super(target, source);

    this.target = target;

    // Bound as a plain View with no cast. The layout id must exist or the lookup throws.
    target.mTopView = Utils.findRequiredView(source, R.id.top, "field 'mTopView'");
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefersh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansiAndFollowListAct target = this.target;
    // A second unbind throws here, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mSwipeRefersh = null;
    target.mRecycleView = null;

    super.unbind();
  }
}
