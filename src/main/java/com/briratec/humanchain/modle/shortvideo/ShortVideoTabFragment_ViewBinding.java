/*
 * Connects a ShortVideoTabFragment to the refresh container and list in the given view tree, and
 * clears both fields on unbind. Each lookup fails with the quoted field description if its id is
 * missing under source.
 */
package com.briratec.humanchain.modle.shortvideo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public final class ShortVideoTabFragment_ViewBinding implements Unbinder {
  private ShortVideoTabFragment target;

  public ShortVideoTabFragment_ViewBinding(ShortVideoTabFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshlayout, "field 'mSmartRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShortVideoTabFragment target = this.target;
    // Clearing target before the fields means any repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
