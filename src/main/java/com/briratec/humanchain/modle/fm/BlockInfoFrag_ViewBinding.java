/*
 * Binds the fragment's seven view fields to views found by id under the given root view, and
 * clears them again on unbind. The constructor fills every field at once. After that, unbind may
 * run exactly once, because a second call finds the target already cleared and throws.
 */
package com.briratec.humanchain.modle.fm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class BlockInfoFrag_ViewBinding implements Unbinder {
  private BlockInfoFrag target;

  public BlockInfoFrag_ViewBinding(BlockInfoFrag target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.mLyBlock = Utils.findRequiredViewAsType(source, R.id.ly_block, "field 'mLyBlock'", LinearLayout.class);
    target.mLyAuthorInfo = Utils.findRequiredViewAsType(source, R.id.ly_editor_info, "field 'mLyAuthorInfo'", LinearLayout.class);
    target.mLyFileInfo = Utils.findRequiredViewAsType(source, R.id.ly_file_info, "field 'mLyFileInfo'", LinearLayout.class);
    target.mTvBlockLevel = Utils.findRequiredViewAsType(source, R.id.tv_block_level, "field 'mTvBlockLevel'", TextView.class);
    target.mTvProId = Utils.findRequiredViewAsType(source, R.id.tv_pro_id, "field 'mTvProId'", TextView.class);
    target.mTvFinger = Utils.findRequiredViewAsType(source, R.id.tv_finger, "field 'mTvFinger'", TextView.class);
    target.mTvBuyerId = Utils.findRequiredViewAsType(source, R.id.tv_buyer_id, "field 'mTvBuyerId'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockInfoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    // Nulling the fields releases the fragment's references to its views.
    target.mLyBlock = null;
    target.mLyAuthorInfo = null;
    target.mLyFileInfo = null;
    target.mTvBlockLevel = null;
    target.mTvProId = null;
    target.mTvFinger = null;
    target.mTvBuyerId = null;
  }
}
