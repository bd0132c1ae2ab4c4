/*
 * Looks up the fourteen views of a HotProductAdapter.ViewHolder inside its item view and stores
 * them in the holder's fields, then clears them on unbind. The constructor runs every lookup once,
 * when the holder is created. unbind drops the target reference before nulling the fields, so a
 * second call throws IllegalStateException.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.NewRoundImageView;

public class HotProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotProductAdapter.ViewHolder target;

  /**
   * source is the row's root view, and each lookup searches its subtree by id. The quoted field
   * name is used only in error messages, such as when a found view is not of the requested class.
   */
  public HotProductAdapter$ViewHolder_ViewBinding(HotProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is absent instead of throwing. This
    // lets header and footer views, which are wrapped in the same holder type, bind without
    // containing these ids.
    target.mTvAuthorName = Utils.findOptionalViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mTvAllNum = Utils.findOptionalViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
    target.mTvDesc = Utils.findOptionalViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvLiuLanCount = Utils.findOptionalViewAsType(source, R.id.tv_liulan_count, "field 'mTvLiuLanCount'", TextView.class);
    target.mTvCollectCount = Utils.findOptionalViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
    target.mImgAddColloect = Utils.findOptionalViewAsType(source, R.id.img_add_colloect, "field 'mImgAddColloect'", ImageView.class);
    target.mImgUnCollect = Utils.findOptionalViewAsType(source, R.id.img_un_colloect, "field 'mImgUnCollect'", ImageView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The image is cast to NewRoundImageView, so a layout that puts a different view class under
    // img_pic fails here.
    target.mImgPic = Utils.findOptionalViewAsType(source, R.id.img_pic, "field 'mImgPic'", NewRoundImageView.class);
    target.mTvCommentCount = Utils.findOptionalViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLyItem = Utils.findOptionalViewAsType(source, R.id.ly_item, "field 'mLyItem'", RelativeLayout.class);
    target.mLyCollect = Utils.findOptionalViewAsType(source, R.id.ly_collect, "field 'mLyCollect'", LinearLayout.class);
    target.mLyContent = Utils.findOptionalViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mLyInfo = Utils.findOptionalViewAsType(source, R.id.ly_info, "field 'mLyInfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mLyCollect = null;
    target.mLyContent = null;
    target.mLyInfo = null;
  }
}
