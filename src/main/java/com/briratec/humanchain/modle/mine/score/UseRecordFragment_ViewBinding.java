package com.briratec.humanchain.modle.mine.score;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * Binds the fragment's views and routes clicks on the load-error view to target.onClick.
 */
public class UseRecordFragment_ViewBinding implements Unbinder {
  private UseRecordFragment target;

  private View loadErrorView;

  @UiThread
  public UseRecordFragment_ViewBinding(final UseRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefershLayout = Utils.findRequiredViewAsType(source, R.id.ly_swipe_refersh, "field 'mSwipeRefershLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    // The same view instance is stored both in the target field and here, so unbind can remove its
    // listener after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.ly_loadingerror, "field 'mLoadErrorView' and method 'onClick'");
    target.mLoadErrorView = view;
    this.loadErrorView = view;
    // DebouncingOnClickListener drops clicks that arrive close together, so a fast double tap does
    // not trigger two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mLyTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UseRecordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefershLayout = null;
    target.mRecycleView = null;
    target.mLoadErrorView = null;
    target.mLyTop = null;

    loadErrorView.setOnClickListener(null);
    loadErrorView = null;
  }
}
