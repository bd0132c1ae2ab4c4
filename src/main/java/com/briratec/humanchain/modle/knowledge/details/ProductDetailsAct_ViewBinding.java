/*
 * Looks up every view ProductDetailsAct uses under one root, stores each in the activity's field,
 * and wires eleven clickable views to the activity's single onClick(View), which tells them apart
 * by the view it receives. The constructor does all lookups and listener setup in one pass. The
 * private view fields keep the clickable views so unbind can detach their listeners later. unbind
 * clears the activity's fields, then the listeners, and then lets the superclass clear its own
 * bindings; it may run only once, because a second call throws.
 */
package com.briratec.humanchain.modle.knowledge.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.FlowTagLayout;

/**
 * Binds ProductDetailsAct's views and clicks, in the form ButterKnife generates (the build runs no
 * annotation processor).
 */
public class ProductDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled first in unbind, so a null value marks bindings that are
   * already cleared.
   */
  private ProductDetailsAct target;

  /**
   * Each of these eleven fields holds a clickable view only so unbind can remove its listener. For
   * the write-comment and reward views, which have no field on the activity, these are the only
   * references.
   */
  private View imgBlogUserHeadView;
  private View imgAuthorHeadView;
  private View tvBtnChangesView;
  private View lySpecialView;
  private View lyContinueReadView;
  private View imgAddColectionView;
  private View imgCancleCollectionView;
  private View lyShareView;
  private View btnLookMoreCommentView;
  private View lyWriteCommentView;
  private View lyRewardView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. If the
   * layout is not inflated yet, the required lookups throw.
   */
  public ProductDetailsAct_ViewBinding(ProductDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super runs first so the base activity's views are bound from the same root. Each description
   * string appears only in the exception Utils throws when an id is missing or has the wrong type.
   */
  public ProductDetailsAct_ViewBinding(final ProductDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that is both stored and clickable, so one lookup serves the field, the
    // listener and the unbind reference.
    View view;
    target.mTop = Utils.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'mNavTitle'", TextView.class);
    target.mLoadView = Utils.findRequiredView(source, R.id.loadview, "field 'mLoadView'");
    target.mLyHadData = Utils.findRequiredView(source, R.id.ly_had_data, "field 'mLyHadData'");
    target.mBlogScrollview = Utils.findRequiredViewAsType(source, R.id.blog_scrollview, "field 'mBlogScrollview'", NestedScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_blog_title, "field 'mTvTitle'", TextView.class);
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the same View
    // is needed twice: typed for the activity field and untyped for the listener field.
    view = Utils.findRequiredView(source, R.id.img_blog_user_head, "field 'mImgUserHead' and method 'onClick'");
    target.mImgUserHead = Utils.castView(view, R.id.img_blog_user_head, "field 'mImgUserHead'", ImageView.class);
    imgBlogUserHeadView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled and the listener is re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the only way the shared onClick knows which of the
        // eleven views fired.
        target.onClick(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_blog_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_blog_time, "field 'mTvTime'", TextView.class);
    target.mTvBelongType = Utils.findRequiredViewAsType(source, R.id.tv_belong_type, "field 'mTvBelongType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_special, "field 'mLySpecial' and method 'onClick'");
    // The activity declares this field as a plain View, so no cast is needed.
    target.mLySpecial = view;
    lySpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'mTvSpecialName'", TextView.class);
    target.mTvSpecialViewCount = Utils.findRequiredViewAsType(source, R.id.tv_special_view_count, "field 'mTvSpecialViewCount'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.blog_webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ly_continue_read, "field 'mLyContinueRead' and method 'onClick'");
    target.mLyContinueRead = view;
    lyContinueReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBlogType = Utils.findRequiredViewAsType(source, R.id.tv_blog_type, "field 'mTvBlogType'", TextView.class);
    target.mFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag_layout, "field 'mFlowTagLayout'", FlowTagLayout.class);
    // Stored as a plain View; the tree image, title, count and list below are looked up
    // separately.
    target.mLyTreeList = Utils.findRequiredView(source, R.id.ly_tree_list, "field 'mLyTreeList'");
    target.mTreeImage = Utils.findRequiredViewAsType(source, R.id.tree_image, "field 'mTreeImage'", ImageView.class);
    target.mTreeTitle = Utils.findRequiredViewAsType(source, R.id.tree_title, "field 'mTreeTitle'", TextView.class);
    target.mTreeCount = Utils.findRequiredViewAsType(source, R.id.tree_count, "field 'mTreeCount'", TextView.class);
    target.mTreeRecycleview = Utils.findRequiredViewAsType(source, R.id.tree_recycleview, "field 'mTreeRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_author_head, "field 'mImgAuthorHead' and method 'onClick'");
    target.mImgAuthorHead = Utils.castView(view, R.id.img_author_head, "field 'mImgAuthorHead'", ImageView.class);
    imgAuthorHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mTvAuthoresc = Utils.findRequiredViewAsType(source, R.id.tv_author_desc, "field 'mTvAuthoresc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_changes, "field 'mTvBtnChanges' and method 'onClick'");
    target.mTvBtnChanges = Utils.castView(view, R.id.tv_btn_changes, "field 'mTvBtnChanges'", TextView.class);
    tvBtnChangesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The field name is kept as the activity declares it.
    target.mRecycleviewWEnzhang = Utils.findRequiredViewAsType(source, R.id.recycleview_wenzhang, "field 'mRecycleviewWEnzhang'", RecyclerView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mCommentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'mCommentRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_more_comment, "field 'mBtnLookMoreComment' and method 'onClick'");
    target.mBtnLookMoreComment = view;
    btnLookMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_colection, "field 'mImgAddColection' and method 'onClick'");
    target.mImgAddColection = Utils.castView(view, R.id.img_add_colection, "field 'mImgAddColection'", ImageView.class);
    imgAddColectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancle_collection, "field 'mImgCancleCollection' and method 'onClick'");
    target.mImgCancleCollection = Utils.castView(view, R.id.img_cancle_collection, "field 'mImgCancleCollection'", ImageView.class);
    imgCancleCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCollStatus = Utils.findRequiredViewAsType(source, R.id.tv_coll_status, "field 'mTvCollStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_share, "field 'mLyShare' and method 'onClick'");
    target.mLyShare = view;
    lyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: the activity has no field for it, so lyWriteCommentView is the
    // sole reference.
    view = Utils.findRequiredView(source, R.id.ly_write_comment, "method 'onClick'");
    lyWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the write-comment view, this has no activity field and is kept only in lyRewardView.
    view = Utils.findRequiredView(source, R.id.ly_reward, "method 'onClick'");
    lyRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must follow the constructor exactly once. Any use of the cleared activity fields afterwards
   * sees null.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // activity.
    ProductDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the activity release its views. The order of these
    // assignments does not matter.
    target.mTop = null;
    target.mNavTitle = null;
    target.mLoadView = null;
    target.mLyHadData = null;
    target.mBlogScrollview = null;
    target.mTvTitle = null;
    target.mImgUserHead = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvBelongType = null;
    target.mLySpecial = null;
    target.mTvSpecialName = null;
    target.mTvSpecialViewCount = null;
    target.mWebView = null;
    target.mLyContinueRead = null;
    target.mTvBlogType = null;
    target.mFlowTagLayout = null;
    target.mLyTreeList = null;
    target.mTreeImage = null;
    target.mTreeTitle = null;
    target.mTreeCount = null;
    target.mTreeRecycleview = null;
    target.mImgAuthorHead = null;
    target.mTvAuthorName = null;
    target.mTvAuthoresc = null;
    target.mTvBtnChanges = null;
    target.mRatingBar = null;
    target.mTvTip = null;
    target.mRecycleviewWEnzhang = null;
    target.mTvCommentCount = null;
    target.mCommentRecycle = null;
    target.mBtnLookMoreComment = null;
    target.mImgAddColection = null;
    target.mImgCancleCollection = null;
    target.mTvCollStatus = null;
    target.mLyShare = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    imgBlogUserHeadView.setOnClickListener(null);
    imgBlogUserHeadView = null;
    imgAuthorHeadView.setOnClickListener(null);
    imgAuthorHeadView = null;
    tvBtnChangesView.setOnClickListener(null);
    tvBtnChangesView = null;
    lySpecialView.setOnClickListener(null);
    lySpecialView = null;
    lyContinueReadView.setOnClickListener(null);
    lyContinueReadView = null;
    imgAddColectionView.setOnClickListener(null);
    imgAddColectionView = null;
    imgCancleCollectionView.setOnClickListener(null);
    imgCancleCollectionView = null;
    lyShareView.setOnClickListener(null);
    lyShareView = null;
    btnLookMoreCommentView.setOnClickListener(null);
    btnLookMoreCommentView = null;
    lyWriteCommentView.setOnClickListener(null);
    lyWriteCommentView = null;
    lyRewardView.setOnClickListener(null);
    lyRewardView = null;

    // Runs last, after this class's fields and listeners are gone, so the base bindings are
    // cleared after the subclass ones.
    super.unbind();
  }
}
