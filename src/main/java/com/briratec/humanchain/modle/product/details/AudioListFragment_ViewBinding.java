/*
 * Looks up seven views of AudioListFragment in the root view it is given, stores them in the
 * fragment's fields and nulls them again on unbind. It implements Unbinder directly rather than
 * extending a base binding, and it sets no click listeners.
 */
package com.briratec.humanchain.modle.product.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * Binds AudioListFragment's views in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  public AudioListFragment_ViewBinding(AudioListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another class, so a layout change fails here at bind time.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mTvChangeList = Utils.findRequiredViewAsType(source, R.id.tv_change_list, "field 'mTvChangeList'", TextView.class);
    target.mImgChange = Utils.findRequiredViewAsType(source, R.id.img_change, "field 'mImgChange'", ImageView.class);
    target.mLyChangeList = Utils.findRequiredViewAsType(source, R.id.ly_change_list, "field 'mLyChangeList'", LinearLayout.class);
    target.mTop = Utils.findRequiredView(source, R.id.ly_top, "field 'mTop'");
    target.audioCount = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'audioCount'", TextView.class);
    target.mSwipeRefersh = Utils.findRequiredViewAsType(source, R.id.swiperefersh, "field 'mSwipeRefersh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AudioListFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTvChangeList = null;
    target.mImgChange = null;
    target.mLyChangeList = null;
    target.mTop = null;
    target.audioCount = null;
    target.mSwipeRefersh = null;
  }
}
