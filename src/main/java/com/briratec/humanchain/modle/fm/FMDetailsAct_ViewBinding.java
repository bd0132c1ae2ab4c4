/*
 * Connects FMDetailsAct to its layout. The constructor looks up each required view by resource id
 * within a source view and stores it in one of the activity's fields. It also gives the clickable
 * views debounced click listeners, and every one of those listeners forwards to the activity's
 * single onClick(View). Each clickable view is also kept in a private field here, so that unbind
 * can detach its listener later. unbind undoes the constructor's work in reverse layers: first it
 * clears the activity fields, then it removes the listeners, then it lets the base binding clear
 * its own part.
 */
package com.briratec.humanchain.modle.fm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.AutoAppBarLayout;
import com.briratec.humanchain.widget.MyViewPager;
import com.briratec.humanchain.widget.ResizableImageView;

public class FMDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs. A null value here marks the bindings as already
   * cleared.
   */
  private FMDetailsAct target;

  private View viewImgRedCollectionTop;

  private View viewImgBlueCollectionTop;

  private View viewImgCover;

  private View viewLySelectType;

  private View viewImgRedCollection;

  private View viewImgBlueCollection;

  private View viewBtnBuy;

  private View viewTvGetMoney;

  /**
   * From here down, the views are held only so their listeners can be removed. The activity has no
   * field for ly_share, ly_play_fm, nv_back_title or img_share_top.
   */
  private View viewLyShare;

  private View viewLyPlayFm;

  private View viewNvBackTitle;

  private View viewImgShareTop;

  /**
   * Searches for ids across the whole window by using the decor view as the source. This means the
   * activity's content view must already be set when this is called, or the required lookups will
   * not find their views.
   */
  public FMDetailsAct_ViewBinding(FMDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first, so its fields are set before these. Every lookup here is
   * required, so a missing id or a wrong view type stops binding with an exception partway
   * through. Fields bound before that point stay set.
   */
  public FMDetailsAct_ViewBinding(final FMDetailsAct target, View source) {
    super(target, source);
    this.target = target;

    // A scratch variable reused for each clickable element. Each element is found untyped, cast
    // for the activity field where one exists, saved for unbind, and then given a listener.
    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.auto_app_bar, "field 'mAppBarLayout'", AutoAppBarLayout.class);
    // Bound as a plain View, so no type is checked. The same applies to mLoadView further down.
    target.mLyTop = Utils.findRequiredView(source, R.id.top,"field 'mLyTop'");
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRlHead2 = Utils.findRequiredViewAsType(source, R.id.rl_head2, "field 'mRlHead2'", RelativeLayout.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    // The description names both the field and onClick, so a failure message shows every binding
    // that depended on this id.
    view = Utils.findRequiredView(source, R.id.img_red_collection_top, "field 'mImgRedCollectionTop' and method 'onClick'");
    target.mImgRedCollectionTop = Utils.castView(view, R.id.img_red_collection_top, "field 'mImgRedCollectionTop'", ImageView.class);
    viewImgRedCollectionTop = view;
    // The listener captures the final target. That is why unbind must remove it, or the view would
    // keep a path back to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener passes the tapped view itself. onClick therefore has to tell the twelve
        // sources apart, presumably by the view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_blue_collection_top, "field 'mImgBlueCollectionTop' and method 'onClick'");
    target.mImgBlueCollectionTop = Utils.castView(view, R.id.img_blue_collection_top, "field 'mImgBlueCollectionTop'", ImageView.class);
    viewImgBlueCollectionTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Tab strip and pager are bound as their custom types. A layout element of another class makes
    // the cast fail at bind time.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'mImgCover' and method 'onClick'");
    target.mImgCover = Utils.castView(view, R.id.img_cover, "field 'mImgCover'", ResizableImageView.class);
    viewImgCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLyTitleView = Utils.findRequiredViewAsType(source, R.id.ly_title_view, "field 'mLyTitleView'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_select_type, "field 'mLySelectType' and method 'onClick'");
    target.mLySelectType = Utils.castView(view, R.id.ly_select_type, "field 'mLySelectType'", LinearLayout.class);
    viewLySelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_red_collection, "field 'mImgRedCollection' and method 'onClick'");
    target.mImgRedCollection = Utils.castView(view, R.id.img_red_collection, "field 'mImgRedCollection'", ImageView.class);
    viewImgRedCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_blue_collection, "field 'mImgBlueCollection' and method 'onClick'");
    target.mImgBlueCollection = Utils.castView(view, R.id.img_blue_collection, "field 'mImgBlueCollection'", ImageView.class);
    viewImgBlueCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLyHeaderView = Utils.findRequiredViewAsType(source, R.id.ly_header_view, "field 'mLyHeaderView'", LinearLayout.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    target.mLoadingPro = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingPro'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'mTvGetMoney' and method 'onClick'");
    target.mTvGetMoney = Utils.castView(view, R.id.tv_get_money, "field 'mTvGetMoney'", TextView.class);
    viewTvGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound untyped, like mLyTop. Only the lookup itself is checked.
    target.mLoadView = Utils.findRequiredView(source, R.id.loadView,"field 'mLoadView'");
    // A click-only binding. The description mentions just the method, because the activity has no
    // field to receive this view.
    view = Utils.findRequiredView(source, R.id.ly_share, "method 'onClick'");
    viewLyShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_play_fm, "method 'onClick'");
    viewLyPlayFm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_back_title, "method 'onClick'");
    viewNvBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_top, "method 'onClick'");
    viewImgShareTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Must run after the constructor and at most once. It clears in three layers: activity fields,
   * then click listeners, then the base binding.
   */
  @Override
  public void unbind() {
    FMDetailsAct target = this.target;
    // A second call finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing is done, so the guard above trips even if a later step throws.
    this.target = null;

    // Drops the activity's references to views from the old layout, so code that runs after
    // unbinding sees null rather than stale views.
    target.mAppBarLayout = null;
    target.mLyTop = null;
    target.mRlHead = null;
    target.mRlHead2 = null;
    target.mTvDetailTitle = null;
    target.mImgRedCollectionTop = null;
    target.mImgBlueCollectionTop = null;
    target.mTablayout = null;
    target.mPager = null;
    target.mImgCover = null;
    target.mTvTitle = null;
    target.mLyTitleView = null;
    target.mTvType = null;
    target.mLySelectType = null;
    target.mTvPrice = null;
    target.mImgRedCollection = null;
    target.mImgBlueCollection = null;
    target.mLyBottom = null;
    target.mBtnBuy = null;
    target.mLyHeaderView = null;
    target.mTvMoneyIcon = null;
    target.mTvViewCount = null;
    target.mLoadingPro = null;
    target.mTvGetMoney = null;
    target.mLoadView = null;

    // Detaches every listener and its captured activity. This relies on the constructor having
    // stored all twelve views; a binding that failed midway leaves some of them null.
    viewImgRedCollectionTop.setOnClickListener(null);
    viewImgRedCollectionTop = null;
    viewImgBlueCollectionTop.setOnClickListener(null);
    viewImgBlueCollectionTop = null;
    viewImgCover.setOnClickListener(null);
    viewImgCover = null;
    viewLySelectType.setOnClickListener(null);
    viewLySelectType = null;
    viewImgRedCollection.setOnClickListener(null);
    viewImgRedCollection = null;
    viewImgBlueCollection.setOnClickListener(null);
    viewImgBlueCollection = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewTvGetMoney.setOnClickListener(null);
    viewTvGetMoney = null;
    viewLyShare.setOnClickListener(null);
    viewLyShare = null;
    viewLyPlayFm.setOnClickListener(null);
    viewLyPlayFm = null;
    viewNvBackTitle.setOnClickListener(null);
    viewNvBackTitle = null;
    viewImgShareTop.setOnClickListener(null);
    viewImgShareTop = null;

    // The base class is unbound last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
