/*
 * Fills the seven view fields of a ChooseAudioAdp.ViewHolder from a row view and clears them again
 * on unbind.
 */
package com.briratec.humanchain.modle.product.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * There are no click listeners to detach here, so unbind only nulls the holder fields.
 */
public class ChooseAudioAdp$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAudioAdp.ViewHolder target;

  public ChooseAudioAdp$ViewHolder_ViewBinding(ChooseAudioAdp.ViewHolder target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is not in the given view, instead of
    // throwing. This lets the same holder wrap rows whose layout lacks some of these views.
    target.mTvPos = Utils.findOptionalViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findOptionalViewAsType(source, R.id.date, "field 'mTvDate'", TextView.class);
    target.mTvPlayTime = Utils.findOptionalViewAsType(source, R.id.play_time, "field 'mTvPlayTime'", TextView.class);
    target.mTvBuyState = Utils.findOptionalViewAsType(source, R.id.tv_buy_state, "field 'mTvBuyState'", TextView.class);
    target.mCheckBox = Utils.findOptionalViewAsType(source, R.id.my_checkbox, "field 'mCheckBox'", ImageView.class);
    target.mLyRootView = Utils.findOptionalViewAsType(source, R.id.ly_root, "field 'mLyRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAudioAdp.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPos = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvPlayTime = null;
    target.mTvBuyState = null;
    target.mCheckBox = null;
    target.mLyRootView = null;
  }
}
