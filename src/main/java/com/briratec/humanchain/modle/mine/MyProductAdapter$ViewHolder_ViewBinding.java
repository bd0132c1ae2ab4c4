/*
 * Fills the twelve ViewHolder view fields from an item view using optional lookups, so any id
 * absent from that view simply leaves its field null. This lets the same holder wrap both content
 * rows and header or footer views that lack these ids. unbind nulls every field and may run only
 * once.
 */
package com.briratec.humanchain.modle.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class MyProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null means the bindings are gone.
   */
  private MyProductAdapter.ViewHolder target;

  public MyProductAdapter$ViewHolder_ViewBinding(MyProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookup returns null for a missing id but still throws IllegalStateException if the
    // view found has the wrong type.
    target.mTvAuthorName = Utils.findOptionalViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mTvAllNum = Utils.findOptionalViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
    target.mTvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvLiuLanCount = Utils.findOptionalViewAsType(source, R.id.tv_liulan_count, "field 'mTvLiuLanCount'", TextView.class);
    target.mTvCollectCount = Utils.findOptionalViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
    target.mImgAddColloect = Utils.findOptionalViewAsType(source, R.id.img_add_colloect, "field 'mImgAddColloect'", ImageView.class);
    target.mImgUnCollect = Utils.findOptionalViewAsType(source, R.id.img_un_colloect, "field 'mImgUnCollect'", ImageView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgPic = Utils.findOptionalViewAsType(source, R.id.img_pic, "field 'mImgPic'", ImageView.class);
    target.mTvCommentCount = Utils.findOptionalViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    // The ly_item view must be a RelativeLayout, or the cast check fails.
    target.mLyItem = Utils.findOptionalViewAsType(source, R.id.ly_item, "field 'mLyItem'", RelativeLayout.class);
    target.mImgStatus = Utils.findOptionalViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyProductAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the item views be released.
    target.mTvAuthorName = null;
    target.mTvAllNum = null;
    target.mTvDesc = null;
    target.mTvLiuLanCount = null;
    target.mTvCollectCount = null;
    target.mImgAddColloect = null;
    target.mImgUnCollect = null;
    target.mTvTitle = null;
    target.mImgPic = null;
    target.mTvCommentCount = null;
    target.mLyItem = null;
    target.mImgStatus = null;
  }
}
