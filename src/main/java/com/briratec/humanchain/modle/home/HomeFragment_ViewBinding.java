/*
 * Connects HomeFragment to its layout. The constructor fills the fragment's toolbar,
 * refresh-layout and recycler-view fields, and routes clicks on the search area to
 * HomeFragment.OnClick. unbind reverses this: it nulls the fields and detaches the click listener.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The search view is kept here only so unbind can remove its listener; it is not exposed on the
   * fragment.
   */
  private View lySearchView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup fails immediately if the id is missing from source or the view has the
    // wrong type, rather than leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSmartRefersh = Utils.findRequiredViewAsType(source, R.id.my_swiperefersh, "field 'mSmartRefersh'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mRecycleView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_search, "method 'OnClick'");
    lySearchView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current click is
    // handled, so rapid taps on the search area call OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSmartRefersh = null;
    target.mRecycleView = null;

    lySearchView.setOnClickListener(null);
    lySearchView = null;
  }
}
