/*
 * Binds PictureDetailsAct's views into its fields and routes twelve clickable views to its single
 * onClick, then undoes it all in unbind. Most clickable views are also stored as fields through
 * castView, while the share, top share and back title views only get a listener. Each clickable
 * view is kept in its own private field, so unbind can remove that view's listener after clearing
 * the activity's fields.
 */
package com.briratec.humanchain.modle.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.AutoAppBarLayout;
import com.briratec.humanchain.widget.CircleProgress;
import com.briratec.humanchain.widget.MyViewPager;
import com.briratec.humanchain.widget.ResizableImageView;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds PictureDetailsAct's views and clicks in the form ButterKnife generates, since the build
 * runs no annotation processor.
 */
public class PictureDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private PictureDetailsAct target;

  /**
   * One field per clickable view, kept only so unbind can remove that view's listener.
   */
  private View btnBuyView;
  private View imgBlueCollectionView;
  private View imgRedCollectionView;
  private View imgBlueCollectionTopView;
  private View imgRedCollectionTopView;
  private View imgCoverView;
  private View lySelectTypeView;
  private View lyDownView;
  private View tvGetMoneyView;
  private View imgShareTopView;
  private View lyShareView;
  private View nvBackTitleView;

  public PictureDetailsAct_ViewBinding(PictureDetailsAct target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PictureDetailsAct_ViewBinding(final PictureDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the given class; the
    // text in quotes names the field in that message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // The view is looked up once and used twice: cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    // castView checks the type of the view already found; a mismatch throws with the field named.
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    btnBuyView = view;
    // Every listener forwards to the same target.onClick, which gets the clicked view; the
    // debouncing keeps a quick double tap from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The blue and red collection icons, and their copies in the top bar, are four separate views,
    // each with its own field and listener.
    view = Utils.findRequiredView(source, R.id.img_blue_collection, "field 'mImgBlueCollection' and method 'onClick'");
    target.mImgBlueCollection = Utils.castView(view, R.id.img_blue_collection, "field 'mImgBlueCollection'", ImageView.class);
    imgBlueCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_red_collection, "field 'mImgRedCollection' and method 'onClick'");
    target.mImgRedCollection = Utils.castView(view, R.id.img_red_collection, "field 'mImgRedCollection'", ImageView.class);
    imgRedCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_blue_collection_top, "field 'mImgBlueCollectionTop' and method 'onClick'");
    target.mImgBlueCollectionTop = Utils.castView(view, R.id.img_blue_collection_top, "field 'mImgBlueCollectionTop'", ImageView.class);
    imgBlueCollectionTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_red_collection_top, "field 'mImgRedCollectionTop' and method 'onClick'");
    target.mImgRedCollectionTop = Utils.castView(view, R.id.img_red_collection_top, "field 'mImgRedCollectionTop'", ImageView.class);
    imgRedCollectionTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab strip and the pager are only stored; any pairing of the two happens in the activity.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", MyViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.auto_app_bar, "field 'mAppBarLayout'", AutoAppBarLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRlHead2 = Utils.findRequiredViewAsType(source, R.id.rl_head2, "field 'mRlHead2'", RelativeLayout.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mLyTitle = Utils.findRequiredViewAsType(source, R.id.ly_title, "field 'mLyTitle'", LinearLayout.class);
    target.mLyTab = Utils.findRequiredViewAsType(source, R.id.ly_tab, "field 'mLyTab'", LinearLayout.class);
    // Two progress views are bound: the custom CircleProgress and a plain ProgressBar.
    target.mProgressBasr = Utils.findRequiredViewAsType(source, R.id.pic_loadProgressBar, "field 'mProgressBasr'", CircleProgress.class);
    target.mLoadingPro = Utils.findRequiredViewAsType(source, R.id.pic_loading_progress, "field 'mLoadingPro'", ProgressBar.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    // mTvStatus is filled from the view with id btn_down, so that id must be a TextView.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mTvStatus'", TextView.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    // The cover image is a ResizableImageView and also takes clicks.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'mImgCover' and method 'onClick'");
    target.mImgCover = Utils.castView(view, R.id.img_cover, "field 'mImgCover'", ResizableImageView.class);
    imgCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSimilarPicRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclevie_similar_photos, "field 'mSimilarPicRecycleview'", RecyclerView.class);
    // mLoadView is bound as a plain View, without a type check.
    target.mLoadView = Utils.findRequiredView(source, R.id.loadView, "field 'mLoadView'");
    target.mImgDown = Utils.findRequiredViewAsType(source, R.id.img_dowm, "field 'mImgDown'", ImageView.class);
    // The select-type and download rows are both stored and clickable.
    view = Utils.findRequiredView(source, R.id.ly_select_type, "field 'mLySelectType' and method 'onClick'");
    target.mLySelectType = Utils.castView(view, R.id.ly_select_type, "field 'mLySelectType'", LinearLayout.class);
    lySelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_down, "field 'mLyDown' and method 'onClick'");
    target.mLyDown = Utils.castView(view, R.id.ly_down, "field 'mLyDown'", LinearLayout.class);
    lyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image container is only stored; it takes no clicks.
    target.mLyImage = Utils.findRequiredViewAsType(source, R.id.ly_image, "field 'mLyImage'", RelativeLayout.class);
    // tv_get_money is both stored in a field and forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'mTvGetMoney' and method 'onClick'");
    target.mTvGetMoney = Utils.castView(view, R.id.tv_get_money, "field 'mTvGetMoney'", TextView.class);
    tvGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyHeaderView = Utils.findRequiredViewAsType(source, R.id.ly_header_view, "field 'mLyHeaderView'", LinearLayout.class);
    // The top view is stored as a plain View under mLyTop.
    target.mLyTop = Utils.findRequiredView(source, R.id.top, "field 'mLyTop'");
    // The share icon in the top bar has no field in the activity; only its listener is set.
    view = Utils.findRequiredView(source, R.id.img_share_top, "method 'onClick'");
    imgShareTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share row is likewise click-only and keeps no field in the activity.
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onClick'");
    lyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back title also only forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.nv_back_title, "method 'onClick'");
    nvBackTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureDetailsAct target = this.target;
    // Bindings can be cleared once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail right away, before it touches a view.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbind.
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvType = null;
    target.mBtnBuy = null;
    target.mImgBlueCollection = null;
    target.mImgRedCollection = null;
    target.mImgBlueCollectionTop = null;
    target.mImgRedCollectionTop = null;
    target.mTablayout = null;
    target.mPager = null;
    target.mAppBarLayout = null;
    target.mRlHead = null;
    target.mRlHead2 = null;
    target.mTvDetailTitle = null;
    target.mLyTitle = null;
    target.mLyTab = null;
    target.mProgressBasr = null;
    target.mLoadingPro = null;
    target.mImgStatus = null;
    target.mTvViewCount = null;
    target.mTvStatus = null;
    target.mTvMoneyIcon = null;
    target.mImgCover = null;
    target.mSimilarPicRecycleview = null;
    target.mLoadView = null;
    target.mImgDown = null;
    target.mLySelectType = null;
    target.mLyDown = null;
    target.mLyImage = null;
    target.mTvGetMoney = null;
    target.mLyHeaderView = null;
    target.mLyTop = null;

    // Each clickable view loses its listener and then its reference, in the order the constructor
    // set them.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    imgBlueCollectionView.setOnClickListener(null);
    imgBlueCollectionView = null;
    imgRedCollectionView.setOnClickListener(null);
    imgRedCollectionView = null;
    imgBlueCollectionTopView.setOnClickListener(null);
    imgBlueCollectionTopView = null;
    imgRedCollectionTopView.setOnClickListener(null);
    imgRedCollectionTopView = null;
    imgCoverView.setOnClickListener(null);
    imgCoverView = null;
    lySelectTypeView.setOnClickListener(null);
    lySelectTypeView = null;
    lyDownView.setOnClickListener(null);
    lyDownView = null;
    tvGetMoneyView.setOnClickListener(null);
    tvGetMoneyView = null;
    imgShareTopView.setOnClickListener(null);
    imgShareTopView = null;
    lyShareView.setOnClickListener(null);
    lyShareView = null;
    nvBackTitleView.setOnClickListener(null);
    nvBackTitleView = null;

    // The base class's own views are cleared last, after the subclass's fields and listeners.
    super.unbind();
  }
}
