/*
 * Binds the views of the shared activity layout into fields of RxBaseActivity and clears them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * target field. unbind sets every field back to null. All lookups but one are optional, so a
 * layout without one of these ids still binds and leaves that field null.
 */
package com.briratec.humanchain.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.widget.MarqueeTextView;
import com.briratec.humanchain.widget.NewRoundImageView;

/**
 * Generic in the activity type, so a subclass activity's binding can extend this class and bind
 * its own fields on top of the shared ones.
 */
public class RxBaseActivity_ViewBinding<T extends RxBaseActivity> implements Unbinder {
  protected T target;

  public RxBaseActivity_ViewBinding(T target) {
    // Uses the window's decor view as the root, so the search covers the whole activity hierarchy;
    // views are found only if the content has already been set.
    this(target, target.getWindow().getDecorView());
  }

  public RxBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // An optional lookup yields null when the id is absent, but it fails if a view with that id
    // has another type; the quoted description names the field in that error.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A plain findViewById, unlike the other lookups: an absent id gives null, and a view of the
    // wrong type gives no descriptive error here.
    target.navBack = source.findViewById(R.id.nv_back);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.nv_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findOptionalViewAsType(source, R.id.nv_right_tv, "field 'mTvRight'", TextView.class);
    target.nvRight = Utils.findOptionalViewAsType(source, R.id.nv_right, "field 'nvRight'", ImageView.class);
    target.mRlTabView = Utils.findOptionalViewAsType(source, R.id.rl_head, "field 'mRlTabView'", RelativeLayout.class);
    target.navBarBack = Utils.findOptionalViewAsType(source, R.id.nv_back_img, "field 'navBarBack'", ImageView.class);
    target.mTvBarTitle = Utils.findOptionalViewAsType(source, R.id.nv_title, "field 'mTvBarTitle'", TextView.class);
    target.mTvBarRight = Utils.findOptionalViewAsType(source, R.id.nv_right_view, "field 'mTvBarRight'", TextView.class);
    target.nvBarRight = Utils.findOptionalViewAsType(source, R.id.nv_right_img, "field 'nvBarRight'", ImageView.class);
    target.mLyShowPlayInfo = Utils.findOptionalViewAsType(source, R.id.ly_show_play_info, "field 'mLyShowPlayInfo'", RelativeLayout.class);
    target.mBtnCancleLayout = Utils.findOptionalViewAsType(source, R.id.btn_cancle_layout, "field 'mBtnCancleLayout'", ImageView.class);
    // Custom widget classes are checked the same way, so the layout must declare these ids with
    // these widget types or subclasses of them.
    target.mImgCovers = Utils.findOptionalViewAsType(source, R.id.ic_covre, "field 'mImgCovers'", NewRoundImageView.class);
    target.mTvAudioName = Utils.findOptionalViewAsType(source, R.id.tv_audio_name, "field 'mTvAudioName'", MarqueeTextView.class);
    target.mTvFMTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'mTvFMTime'", TextView.class);
    target.mBtnPlayPause = Utils.findOptionalViewAsType(source, R.id.btn_play_pause, "field 'mBtnPlayPause'", ImageView.class);
    target.mLoadProgress = Utils.findOptionalViewAsType(source, R.id.loadProgressBar, "field 'mLoadProgress'", ProgressBar.class);
    target.mImgBtnOpen = Utils.findOptionalViewAsType(source, R.id.btn_open, "field 'mImgBtnOpen'", ImageView.class);
    target.mLyListenterEnd = Utils.findOptionalViewAsType(source, R.id.ly_lisenter_end, "field 'mLyListenterEnd'", LinearLayout.class);
    target.mLyPlayView = Utils.findOptionalViewAsType(source, R.id.ly_play_view, "field 'mLyPlayView'", RelativeLayout.class);
    target.mTvBuyMsg = Utils.findOptionalViewAsType(source, R.id.tv_buy_msg, "field 'mTvBuyMsg'", TextView.class);
    target.mBtnBottomBuy = Utils.findOptionalViewAsType(source, R.id.btn_bottom_buy, "field 'mBtnBottomBuy'", TextView.class);
    target.mImgFront = Utils.findOptionalViewAsType(source, R.id.btn_front, "field 'mImgFront'", ImageView.class);
    target.mImgNext = Utils.findOptionalViewAsType(source, R.id.btn_next, "field 'mImgNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    RxBaseActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding object itself no
    // longer holds the activity.
    this.target = null;

    // After this, every bound field in the activity is null, so any code that runs after unbind
    // must null-check these views.
    target.mToolbar = null;
    target.navBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.nvRight = null;
    target.mRlTabView = null;
    target.navBarBack = null;
    target.mTvBarTitle = null;
    target.mTvBarRight = null;
    target.nvBarRight = null;
    target.mLyShowPlayInfo = null;
    target.mBtnCancleLayout = null;
    target.mImgCovers = null;
    target.mTvAudioName = null;
    target.mTvFMTime = null;
    target.mBtnPlayPause = null;
    target.mLoadProgress = null;
    target.mImgBtnOpen = null;
    target.mLyListenterEnd = null;
    target.mLyPlayView = null;
    target.mTvBuyMsg = null;
    target.mBtnBottomBuy = null;
    target.mImgFront = null;
    target.mImgNext = null;
  }
}
