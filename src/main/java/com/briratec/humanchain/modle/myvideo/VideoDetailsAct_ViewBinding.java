/*
 * Binds the video details screen's views to fields of a VideoDetailsAct and sends clicks from
 * eight views to its one onClick method. The constructor resolves each view by resource id under a
 * root view and stores typed references on the activity. For each clickable view it attaches a
 * debouncing listener and keeps the view in a field of this binding. unbind runs once: it nulls
 * the activity's view fields, detaches every listener through the kept views, and finally hands
 * off to the base binding.
 */
package com.briratec.humanchain.modle.myvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cover.avmp_skinlibrary.widget.AliyunVodPlayerView;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class VideoDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which uses null to detect a
   * repeated call.
   */
  private VideoDetailsAct target;

  /**
   * Each saved click view below exists only so unbind can remove its listener, including views the
   * activity holds no field for.
   */
  private View mImgRedCollectionView;

  private View mImgBlueCollectionView;

  private View mIntroduceView;

  private View mVideoView;

  private View mCommentView;

  private View mAddCommentsView;

  private View mVideoShareView;

  private View mBtnToBuyView;

  public VideoDetailsAct_ViewBinding(VideoDetailsAct target) {
    // Uses the window's decor view as lookup root, so the activity's content view must be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsAct_ViewBinding(final VideoDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view is
    // not of the given class, so a layout change here fails at bind time, not later.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.playerview, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.mLyBuyView = Utils.findRequiredViewAsType(source, R.id.ly_buy_view, "field 'mLyBuyView'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLyTitleView = Utils.findRequiredViewAsType(source, R.id.ly_title_view, "field 'mLyTitleView'", LinearLayout.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    // Views that are both fields and click sources are fetched once as View, cast for the activity
    // field, and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.img_red_collection, "field 'mImgRedCollection' and method 'onClick'");
    target.mImgRedCollection = Utils.castView(view, R.id.img_red_collection, "field 'mImgRedCollection'", ImageView.class);
    mImgRedCollectionView = view;
    // All eight listeners call the same target.onClick, so that method has to tell the clicked
    // views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_blue_collection, "field 'mImgBlueCollection' and method 'onClick'");
    target.mImgBlueCollection = Utils.castView(view, R.id.img_blue_collection, "field 'mImgBlueCollection'", ImageView.class);
    mImgBlueCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce' and method 'onClick'");
    target.mTvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    mIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'mTvVideo' and method 'onClick'");
    target.mTvVideo = Utils.castView(view, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    mVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
    target.mTvComment = Utils.castView(view, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    mCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video list and comment list each have their own container, swipe-refresh layout and
    // RecyclerView.
    target.mLyVideoView = Utils.findRequiredViewAsType(source, R.id.ly_video_view, "field 'mLyVideoView'", LinearLayout.class);
    target.mVideoSwipeLayout = Utils.findRequiredViewAsType(source, R.id.video_swiperefresh, "field 'mVideoSwipeLayout'", SwipeRefreshLayout.class);
    target.mVideoRecyclerview = Utils.findRequiredViewAsType(source, R.id.video_recyclerview, "field 'mVideoRecyclerview'", RecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLyCommentView = Utils.findRequiredViewAsType(source, R.id.ly_comment_view, "field 'mLyCommentView'", LinearLayout.class);
    target.mCommentSwipeLayout = Utils.findRequiredViewAsType(source, R.id.comment_swiperefresh, "field 'mCommentSwipeLayout'", SwipeRefreshLayout.class);
    target.mCommentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'mCommentRecyclerview'", RecyclerView.class);
    // Looked up without a cast check, unlike its neighbours.
    target.mLyIntroduct = Utils.findRequiredView(source, R.id.ly_introduct, "field 'mLyIntroduct'");
    // ly_add_comments, ly_video_share and btn_to_buy only receive clicks; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.ly_add_comments, "method 'onClick'");
    mAddCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_video_share, "method 'onClick'");
    mVideoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_buy, "method 'onClick'");
    mBtnToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsAct target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, so the activity holds no view references
    // after unbinding.
    target.mAliyunVodPlayerView = null;
    target.mLyBuyView = null;
    target.mTvTitle = null;
    target.mLyTitleView = null;
    target.mTvViewCount = null;
    target.mTvPrice = null;
    target.mTvMoneyIcon = null;
    target.mImgRedCollection = null;
    target.mImgBlueCollection = null;
    target.mTvIntroduce = null;
    target.mTvVideo = null;
    target.mTvComment = null;
    target.mLyVideoView = null;
    target.mVideoSwipeLayout = null;
    target.mVideoRecyclerview = null;
    target.mTvCommentCount = null;
    target.mLyCommentView = null;
    target.mCommentSwipeLayout = null;
    target.mCommentRecyclerview = null;
    target.mLyIntroduct = null;

    // Listeners are removed through the saved views because three of them have no field on the
    // activity, and the activity's fields were just cleared anyway.
    mImgRedCollectionView.setOnClickListener(null);
    mImgRedCollectionView = null;
    mImgBlueCollectionView.setOnClickListener(null);
    mImgBlueCollectionView = null;
    mIntroduceView.setOnClickListener(null);
    mIntroduceView = null;
    mVideoView.setOnClickListener(null);
    mVideoView = null;
    mCommentView.setOnClickListener(null);
    mCommentView = null;
    mAddCommentsView.setOnClickListener(null);
    mAddCommentsView = null;
    mVideoShareView.setOnClickListener(null);
    mVideoShareView = null;
    mBtnToBuyView.setOnClickListener(null);
    mBtnToBuyView = null;

    // The base binding is unbound last, after this class has released its own views.
    super.unbind();
  }
}
