/*
 * Binds the five views of CategoryAdapter.ViewHolder from an item view and nulls them on unbind.
 * The lookups are optional, so a view missing its id leaves that field null instead of throwing.
 * This matters because the adapter also wraps header and footer views in this same holder class.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLyTitle = Utils.findOptionalViewAsType(source, R.id.ly_title, "field 'mLyTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleView = Utils.findOptionalViewAsType(source, R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mLyChange = Utils.findOptionalViewAsType(source, R.id.ly_change, "field 'mLyChange'", LinearLayout.class);
    target.mImgChange = Utils.findOptionalViewAsType(source, R.id.img_change, "field 'mImgChange'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because the target reference is dropped the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the holder no longer holds the views.
    target.mLyTitle = null;
    target.mTvTitle = null;
    target.mRecycleView = null;
    target.mLyChange = null;
    target.mImgChange = null;
  }
}
