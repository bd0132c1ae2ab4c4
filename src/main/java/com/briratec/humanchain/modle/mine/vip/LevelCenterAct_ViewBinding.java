/*
 * Binds the level-center screen of a LevelCenterAct: about twenty display views are looked up by
 * id under a root view and stored in the activity's fields. Two views, the open-VIP panel and the
 * back icon, also get debouncing click listeners that forward to the activity's onClick. Those two
 * are kept here so unbind can detach their listeners after the activity's fields are nulled.
 * unbind may be called only once.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class LevelCenterAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; a null value means the bindings were already cleared.
   */
  private LevelCenterAct target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewOpenVip;

  /**
   * Back icon; it has no field on the activity, so this reference is the only way to detach its
   * listener.
   */
  private View viewBack;

  public LevelCenterAct_ViewBinding(LevelCenterAct target) {
    // Searches the whole activity window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public LevelCenterAct_ViewBinding(final LevelCenterAct target, View source) {
    // Lets the base binding attach its own views before the subclass-specific lookups.
    super(target, source);

    this.target = target;

    // Bound as a plain View without a type check; each following lookup also checks its class and
    // fails at bind time if the id is missing or the type differs.
    target.mLoadView = Utils.findRequiredView(source, R.id.loadview, "field 'mLoadView'");
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.nv_title, "field 'mTvTitle'", TextView.class);
    target.mImgUserhead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgUserhead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mImgUserLevel = Utils.findRequiredViewAsType(source, R.id.img_user_level, "field 'mImgUserLevel'", ImageView.class);
    target.mTvEmpiricalValue = Utils.findRequiredViewAsType(source, R.id.tv_empirical_value, "field 'mTvEmpiricalValue'", TextView.class);
    target.mTvHadReadBlog = Utils.findRequiredViewAsType(source, R.id.tv_had_read_blog, "field 'mTvHadReadBlog'", TextView.class);
    target.mTvHadReadTime = Utils.findRequiredViewAsType(source, R.id.tv_had_read_time, "field 'mTvHadReadTime'", TextView.class);
    target.mTvHadRatingStar = Utils.findRequiredViewAsType(source, R.id.tv_had_rating_star, "field 'mTvHadRatingStar'", TextView.class);
    target.mTvHadShare = Utils.findRequiredViewAsType(source, R.id.tv_had_share, "field 'mTvHadShare'", TextView.class);
    target.mTvHadNote = Utils.findRequiredViewAsType(source, R.id.tv_had_note, "field 'mTvHadNote'", TextView.class);
    target.mLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.level_recyclerview, "field 'mLevelRecyclerView'", RecyclerView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mLevelProgress = Utils.findRequiredViewAsType(source, R.id.level_progress, "field 'mLevelProgress'", ProgressBar.class);
    target.mTvLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_level_info, "field 'mTvLevelInfo'", TextView.class);
    target.mImgLevelOne = Utils.findRequiredViewAsType(source, R.id.img_level_one, "field 'mImgLevelOne'", ImageView.class);
    target.mImgLevelTwo = Utils.findRequiredViewAsType(source, R.id.img_level_two, "field 'mImgLevelTwo'", ImageView.class);
    target.mTvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'mTvOpenVip'", TextView.class);
    target.mTvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'mTvVipInfo'", TextView.class);
    // The same view becomes both the mLyVip field and a click source, so the error text mentions
    // both.
    View view = Utils.findRequiredView(source, R.id.ly_open_vip, "field 'mLyVip' and method 'onClick'");
    target.mLyVip = Utils.castView(view, R.id.ly_open_vip, "field 'mLyVip'", RelativeLayout.class);
    viewOpenVip = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // pending, then forwards to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgrssOne = Utils.findRequiredViewAsType(source, R.id.progress_one, "field 'mProgrssOne'", ProgressBar.class);
    // Bound for its click only; the activity's onClick must recognize this id to react.
    view = Utils.findRequiredView(source, R.id.nv_back_img, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LevelCenterAct target = this.target;
    // Guards against a double unbind; the target is taken into a local and cleared before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.mToolBar = null;
    target.mTvTitle = null;
    target.mImgUserhead = null;
    target.mTvUserName = null;
    target.mImgUserLevel = null;
    target.mTvEmpiricalValue = null;
    target.mTvHadReadBlog = null;
    target.mTvHadReadTime = null;
    target.mTvHadRatingStar = null;
    target.mTvHadShare = null;
    target.mTvHadNote = null;
    target.mLevelRecyclerView = null;
    target.mTvLevel = null;
    target.mLevelProgress = null;
    target.mTvLevelInfo = null;
    target.mImgLevelOne = null;
    target.mImgLevelTwo = null;
    target.mTvOpenVip = null;
    target.mTvVipInfo = null;
    target.mLyVip = null;
    target.mProgrssOne = null;

    // Both listeners are removed so the views stop holding the anonymous objects that reference
    // the activity.
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base class releases its bindings last.
    super.unbind();
  }
}
