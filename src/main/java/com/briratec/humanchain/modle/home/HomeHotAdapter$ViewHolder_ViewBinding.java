/*
 * Binds the three views of a HomeHotAdapter row to its holder fields and clears them in unbind.
 * Two lookups go through ButterKnife's optional helper, and the line view comes from a plain
 * findViewById. In every case an id that is not under source leaves its field null.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.NewRoundImageView;
import com.briratec.humanchain.widget.ProportionRelativeLayout;

public class HomeHotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeHotAdapter.ViewHolder target;

  public HomeHotAdapter$ViewHolder_ViewBinding(HomeHotAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLyItem = Utils.findOptionalViewAsType(source, R.id.ly_items, "field 'mLyItem'", ProportionRelativeLayout.class);
    target.mImgTopic = Utils.findOptionalViewAsType(source, R.id.img_topic, "field 'mImgTopic'", NewRoundImageView.class);
    // No cast is needed because mLine is a plain View. A missing id yields null.
    target.mLine = source.findViewById(R.id.line);
  }

  @Override
  public void unbind() {
    HomeHotAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyItem = null;
    target.mImgTopic = null;
    target.mLine = null;
  }
}
