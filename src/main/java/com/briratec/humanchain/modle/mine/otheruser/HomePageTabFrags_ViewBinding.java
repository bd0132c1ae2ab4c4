/*
 * Binds only the RecyclerView of HomePageTabFrags from the fragment's view, and fails at bind time
 * if the id is missing or is not a RecyclerView. unbind clears that field once; a second call
 * throws.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class HomePageTabFrags_ViewBinding implements Unbinder {
  private HomePageTabFrags target;

  public HomePageTabFrags_ViewBinding(HomePageTabFrags target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageTabFrags target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
