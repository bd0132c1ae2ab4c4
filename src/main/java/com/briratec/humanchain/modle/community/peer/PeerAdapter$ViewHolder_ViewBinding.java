/*
 * Binds and releases the five row views of a PeerAdapter.ViewHolder for ButterKnife. The
 * constructor looks up each view by id under the row's root view and assigns it to the holder's
 * field. unbind() sets those fields back to null. The lookups are optional, so a row layout that
 * lacks one of the ids leaves that field null instead of throwing.
 */
package com.briratec.humanchain.modle.community.peer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class PeerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PeerAdapter.ViewHolder target;

  public PeerAdapter$ViewHolder_ViewBinding(PeerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgHead = Utils.findOptionalViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.mTvTilte = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTvTilte'", TextView.class);
    target.mTvOne = Utils.findOptionalViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findOptionalViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mBtnChanges = Utils.findOptionalViewAsType(source, R.id.btn_changes, "field 'mBtnChanges'", TextView.class);
  }

  @Override
  public void unbind() {
    PeerAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvTilte = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mBtnChanges = null;
  }
}
