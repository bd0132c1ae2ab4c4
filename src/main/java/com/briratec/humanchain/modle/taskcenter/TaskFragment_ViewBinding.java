/*
 * Binds the views of a TaskFragment's layout to the fragment's fields and wires 18 clickable views
 * to the fragment's single onClick method, using Butter Knife's Unbinder contract. The constructor
 * runs once against an inflated root view: it looks up each view by resource id, checks its type,
 * and stores it on the fragment. For clickable views it also keeps its own reference, so that
 * unbind can detach the listener later. unbind reverses this by nulling the 65 fragment fields and
 * clearing every listener, and it may be called only once per binding.
 */
package com.briratec.humanchain.modle.taskcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

/**
 * One instance is tied to exactly one fragment and one view tree. Construction performs the
 * binding, and unbind is the only way to release it.
 */
public final class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released, which is what makes a second unbind call fail.
   */
  private TaskFragment target;

  /**
   * Each of these View fields keeps a clickable view so unbind can remove its listener. They are
   * held here rather than read back from the fragment, because unbind nulls the fragment's fields
   * before it clears the listeners.
   */
  private View tvAllScoreView;

  private View tvReadBlogStatusView;

  private View tvShareBlogStatusView;

  private View tvHeadStatusView;

  private View tvNickStatusView;

  private View tvShareSpecialStatusView;

  private View tvShareUserStatusView;

  private View tvBlogStarStatusView;

  private View tvBlogCommitStatusView;

  private View tvTimeDistanceStatusView;

  private View tvStudayTimeStatusView;

  private View tvLevelStatusView;

  private View tvLoginDayStatusView;

  private View tvSignInDayStatusView;

  private View lyScoreView;

  /**
   * The three button fields that follow have no matching field on the fragment, only a click
   * binding, so this class holds the only reference unbind can use to detach them.
   */
  private View btnLoginView;

  private View btnExchangeDollorView;

  private View btnExchangeIntegralView;

  /**
   * `source` must be the root that contains every id below. Any lookup that fails, or a view of
   * the wrong class, throws during construction and leaves the fragment partly bound. `target` is
   * final because each anonymous listener captures it.
   */
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, and the quoted description names
    // the field in that exception message. The fragment can therefore rely on each bound field
    // being non-null until unbind.
    target.mLyView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mLyView'", LinearLayout.class);
    // Reused scratch variable: it holds each clickable view between the lookup, the cast and the
    // listener setup.
    View view;
    // Clickable views are looked up first as plain View, because the same view both fills a field
    // and gets a listener. The description mentions both uses, so a failure message names either
    // one.
    view = Utils.findRequiredView(source, R.id.tv_all_score, "field 'mTvAllScore' and method 'onClick'");
    // castView throws if the view found under this id is not a TextView. Changing the layout
    // element's type therefore breaks binding here, not later at use.
    target.mTvAllScore = Utils.castView(view, R.id.tv_all_score, "field 'mTvAllScore'", TextView.class);
    // Saved before the listener is set so unbind can reach this exact view even after the
    // fragment's mTvAllScore is nulled.
    tvAllScoreView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled. This guards against double taps launching an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All bound clicks funnel into the same fragment method, passing the clicked view. The
        // handler therefore receives the view, not a separate callback per control.
        target.onClick(v);
      }
    });
    // Plain display fields need only a typed lookup and no listener. These are also not tracked in
    // this class, since unbind just nulls them on the fragment.
    target.mTaskProgress = Utils.findRequiredViewAsType(source, R.id.task_progress, "field 'mTaskProgress'", ProgressBar.class);
    target.mTvNextLevelScore = Utils.findRequiredViewAsType(source, R.id.tv_next_level_score, "field 'mTvNextLevelScore'", TextView.class);
    target.mTvUserLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_level_info, "field 'mTvUserLevelInfo'", TextView.class);
    // The field name and the id differ here: the view bound is the one with id
    // active_score_progress. The id alone decides which view is found, so renaming either side
    // keeps the pair only if the other is updated.
    target.mTadayScoreProgress = Utils.findRequiredViewAsType(source, R.id.active_score_progress, "field 'mTadayScoreProgress'", ProgressBar.class);
    target.mActiveRecyclerview = Utils.findRequiredViewAsType(source, R.id.active_recyclerview, "field 'mActiveRecyclerview'", RecyclerView.class);
    target.mTvReadBlogTitle = Utils.findRequiredViewAsType(source, R.id.tv_read_blog_title, "field 'mTvReadBlogTitle'", TextView.class);
    target.mTvReadBlogScore = Utils.findRequiredViewAsType(source, R.id.tv_read_blog_score, "field 'mTvReadBlogScore'", TextView.class);
    // The same status-view pattern repeats for each task row: find the view, cast it to TextView,
    // remember it, and attach the shared debounced onClick.
    view = Utils.findRequiredView(source, R.id.tv_read_blog_status, "field 'mTvReadBlogStatus' and method 'onClick'");
    target.mTvReadBlogStatus = Utils.castView(view, R.id.tv_read_blog_status, "field 'mTvReadBlogStatus'", TextView.class);
    tvReadBlogStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvShareBlogTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_blog_title, "field 'mTvShareBlogTitle'", TextView.class);
    target.mTvShareBlogScore = Utils.findRequiredViewAsType(source, R.id.tv_share_blog_score, "field 'mTvShareBlogScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_blog_status, "field 'mTvShareBlogStatus' and method 'onClick'");
    target.mTvShareBlogStatus = Utils.castView(view, R.id.tv_share_blog_status, "field 'mTvShareBlogStatus'", TextView.class);
    tvShareBlogStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHeadScore = Utils.findRequiredViewAsType(source, R.id.tv_head_score, "field 'mTvHeadScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_head_status, "field 'mTvHeadStatus' and method 'onClick'");
    target.mTvHeadStatus = Utils.castView(view, R.id.tv_head_status, "field 'mTvHeadStatus'", TextView.class);
    tvHeadStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNickScore = Utils.findRequiredViewAsType(source, R.id.tv_nick_score, "field 'mTvNickScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nick_status, "field 'mTvNickStatus' and method 'onClick'");
    target.mTvNickStatus = Utils.castView(view, R.id.tv_nick_status, "field 'mTvNickStatus'", TextView.class);
    tvNickStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvShareSpecialTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_special_title, "field 'mTvShareSpecialTitle'", TextView.class);
    target.mTvShareSpecialScore = Utils.findRequiredViewAsType(source, R.id.tv_share_special_score, "field 'mTvShareSpecialScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_special_status, "field 'mTvShareSpecialStatus' and method 'onClick'");
    target.mTvShareSpecialStatus = Utils.castView(view, R.id.tv_share_special_status, "field 'mTvShareSpecialStatus'", TextView.class);
    tvShareSpecialStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvShareUserScore = Utils.findRequiredViewAsType(source, R.id.tv_share_user_score, "field 'mTvShareUserScore'", TextView.class);
    target.mTvShareUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_user_title, "field 'mTvShareUserTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_user_status, "field 'mTvShareUserStatus' and method 'onClick'");
    target.mTvShareUserStatus = Utils.castView(view, R.id.tv_share_user_status, "field 'mTvShareUserStatus'", TextView.class);
    tvShareUserStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBlogStarTitle = Utils.findRequiredViewAsType(source, R.id.tv_blog_star_title, "field 'mTvBlogStarTitle'", TextView.class);
    target.mTvBlogStarScore = Utils.findRequiredViewAsType(source, R.id.tv_blog_star_score, "field 'mTvBlogStarScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_blog_star_status, "field 'mTvBlogStarStatus' and method 'onClick'");
    target.mTvBlogStarStatus = Utils.castView(view, R.id.tv_blog_star_status, "field 'mTvBlogStarStatus'", TextView.class);
    tvBlogStarStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBlogCommitTitle = Utils.findRequiredViewAsType(source, R.id.tv_blog_commit_title, "field 'mTvBlogCommitTitle'", TextView.class);
    target.mTvBlogCommitScore = Utils.findRequiredViewAsType(source, R.id.tv_blog_commit_score, "field 'mTvBlogCommitScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_blog_commit_status, "field 'mTvBlogCommitStatus' and method 'onClick'");
    target.mTvBlogCommitStatus = Utils.castView(view, R.id.tv_blog_commit_status, "field 'mTvBlogCommitStatus'", TextView.class);
    tvBlogCommitStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This status view is bound alone, with no title or score field alongside it, unlike the
    // neighbouring task rows.
    view = Utils.findRequiredView(source, R.id.tv_time_distance_status, "field 'mTvTimeDistanceStatus' and method 'onClick'");
    target.mTvTimeDistanceStatus = Utils.castView(view, R.id.tv_time_distance_status, "field 'mTvTimeDistanceStatus'", TextView.class);
    tvTimeDistanceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title field is bound to the tv_studay_time_info id, not a title id, so a layout change
    // to either view must keep this pairing in mind.
    target.mTvStudayTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_studay_time_info, "field 'mTvStudayTimeTitle'", TextView.class);
    target.mTvStudayTimeScore = Utils.findRequiredViewAsType(source, R.id.tv_studay_time_score, "field 'mTvStudayTimeScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_studay_time_status, "field 'mTvStudayTimeStatus' and method 'onClick'");
    target.mTvStudayTimeStatus = Utils.castView(view, R.id.tv_studay_time_status, "field 'mTvStudayTimeStatus'", TextView.class);
    tvStudayTimeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The level title comes from id tv_level and the login and sign-in titles from tv_login_day
    // and tv_signin_day. Each of these ids has no _title suffix, unlike the rows above.
    target.mTvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevelTitle'", TextView.class);
    target.mTvLevelScore = Utils.findRequiredViewAsType(source, R.id.tv_level_score, "field 'mTvLevelScore'", TextView.class);
    target.mTvLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_level_info, "field 'mTvLevelInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_level_status, "field 'mTvLevelStatus' and method 'onClick'");
    target.mTvLevelStatus = Utils.castView(view, R.id.tv_level_status, "field 'mTvLevelStatus'", TextView.class);
    tvLevelStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLoginDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_day, "field 'mTvLoginDayTitle'", TextView.class);
    target.mTvLoginDayScore = Utils.findRequiredViewAsType(source, R.id.tv_login_day_score, "field 'mTvLoginDayScore'", TextView.class);
    target.mTvLoginDayInfo = Utils.findRequiredViewAsType(source, R.id.tv_login_day_info, "field 'mTvLoginDayInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_day_status, "field 'mTvLoginDayStatus' and method 'onClick'");
    target.mTvLoginDayStatus = Utils.castView(view, R.id.tv_login_day_status, "field 'mTvLoginDayStatus'", TextView.class);
    tvLoginDayStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSignInDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_signin_day, "field 'mTvSignInDayTitle'", TextView.class);
    target.mTvSignInDayScore = Utils.findRequiredViewAsType(source, R.id.tv_signin_day_score, "field 'mTvSignInDayScore'", TextView.class);
    target.mTvSignInDayInfo = Utils.findRequiredViewAsType(source, R.id.tv_signin_day_info, "field 'mTvSignInDayInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signin_day_status, "field 'mTvSignInDayStatus' and method 'onClick'");
    target.mTvSignInDayStatus = Utils.castView(view, R.id.tv_signin_day_status, "field 'mTvSignInDayStatus'", TextView.class);
    tvSignInDayStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container and list views below are non-clickable and only assigned to the fragment. A
    // failing lookup still aborts the whole constructor.
    target.mLySignInView = Utils.findRequiredViewAsType(source, R.id.ly_signin, "field 'mLySignInView'", LinearLayout.class);
    target.mSiginRecyclerview = Utils.findRequiredViewAsType(source, R.id.signin_recyclerview, "field 'mSiginRecyclerview'", RecyclerView.class);
    target.mLyNewPersonView = Utils.findRequiredViewAsType(source, R.id.ly_new_person_view, "field 'mLyNewPersonView'", LinearLayout.class);
    target.mLyActive = Utils.findRequiredViewAsType(source, R.id.ly_active, "field 'mLyActive'", LinearLayout.class);
    target.mLyNoLoginView = Utils.findRequiredViewAsType(source, R.id.ly_no_login_view, "field 'mLyNoLoginView'", LinearLayout.class);
    target.mLyLoginView = Utils.findRequiredViewAsType(source, R.id.ly_login_view, "field 'mLyLoginView'", LinearLayout.class);
    target.mTvTodayScore = Utils.findRequiredViewAsType(source, R.id.tv_today_score, "field 'mTvTodayScore'", TextView.class);
    // Read-blog and sign-in rows are cast to RelativeLayout while the other rows are LinearLayout.
    // The cast checks each one, so the layout's root element type for these ids must match.
    target.mLyReadBlog = Utils.findRequiredViewAsType(source, R.id.ly_read_blog, "field 'mLyReadBlog'", RelativeLayout.class);
    target.mLyShareBlog = Utils.findRequiredViewAsType(source, R.id.ly_share_blog, "field 'mLyShareBlog'", LinearLayout.class);
    target.mLyShareSpecial = Utils.findRequiredViewAsType(source, R.id.ly_share_special, "field 'mLyShareSpecial'", LinearLayout.class);
    target.mLyShareUser = Utils.findRequiredViewAsType(source, R.id.ly_share_user, "field 'mLyShareUser'", LinearLayout.class);
    target.mLyBlogStar = Utils.findRequiredViewAsType(source, R.id.ly_blog_star, "field 'mLyBlogStar'", LinearLayout.class);
    target.mLyBlogCommit = Utils.findRequiredViewAsType(source, R.id.ly_blog_commit, "field 'mLyBlogCommit'", LinearLayout.class);
    target.mLyTimeDistance = Utils.findRequiredViewAsType(source, R.id.ly_time_distance, "field 'mLyTimeDistance'", LinearLayout.class);
    target.mLyStudayTime = Utils.findRequiredViewAsType(source, R.id.ly_studay_time, "field 'mLyStudayTime'", LinearLayout.class);
    target.mLyLevel = Utils.findRequiredViewAsType(source, R.id.ly_level, "field 'mLyLevel'", LinearLayout.class);
    target.mLyLoginDay = Utils.findRequiredViewAsType(source, R.id.ly_login_day, "field 'mLyLoginDay'", LinearLayout.class);
    // Bound under id ly_sign_in, which is distinct from ly_signin bound to mLySignInView above.
    // The two ids differ only by an underscore, yet they are separate views.
    target.mLySignIn = Utils.findRequiredViewAsType(source, R.id.ly_sign_in, "field 'mLySignIn'", RelativeLayout.class);
    // The fragment field is named mLyScoreRule but its id is ly_score. It is both a field and a
    // click target, so it gets the tracked-view treatment like the status views.
    view = Utils.findRequiredView(source, R.id.ly_score, "field 'mLyScoreRule' and method 'onClick'");
    target.mLyScoreRule = Utils.castView(view, R.id.ly_score, "field 'mLyScoreRule'", LinearLayout.class);
    lyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll container is the last field assignment. Everything after it is click-only wiring.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollView'", NestedScrollView.class);
    // The description only mentions the method, because the fragment has no field for this button.
    // A missing btn_login in the layout still throws, since the click binding is required.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only binding like btn_login. The view reference exists solely in btnExchangeDollorView
    // for later cleanup.
    view = Utils.findRequiredView(source, R.id.btn_exchange_dollor, "method 'onClick'");
    btnExchangeDollorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last click-only binding. Together with the 15 field-and-click views above it, this makes
    // the 18 listeners that unbind must clear.
    view = Utils.findRequiredView(source, R.id.btn_exchange_integral, "method 'onClick'");
    btnExchangeIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the binding so the fragment no longer holds views and the views no longer reach the
   * fragment through their listeners. It must be called at most once.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared immediately while the fragment's
    // fields are still nulled through the local reference.
    TaskFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    // Callers must therefore pair one unbind with one construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a repeat call would still be
    // rejected by the check above.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, 65 in total. Any field added to
    // the constructor needs a matching line here, or the fragment keeps a view past unbind.
    target.mLyView = null;
    target.mTvAllScore = null;
    target.mTaskProgress = null;
    target.mTvNextLevelScore = null;
    target.mTvUserLevelInfo = null;
    target.mTadayScoreProgress = null;
    target.mActiveRecyclerview = null;
    target.mTvReadBlogTitle = null;
    target.mTvReadBlogScore = null;
    target.mTvReadBlogStatus = null;
    target.mTvShareBlogTitle = null;
    target.mTvShareBlogScore = null;
    target.mTvShareBlogStatus = null;
    target.mTvHeadScore = null;
    target.mTvHeadStatus = null;
    target.mTvNickScore = null;
    target.mTvNickStatus = null;
    target.mTvShareSpecialTitle = null;
    target.mTvShareSpecialScore = null;
    target.mTvShareSpecialStatus = null;
    target.mTvShareUserScore = null;
    target.mTvShareUserTitle = null;
    target.mTvShareUserStatus = null;
    target.mTvBlogStarTitle = null;
    target.mTvBlogStarScore = null;
    target.mTvBlogStarStatus = null;
    target.mTvBlogCommitTitle = null;
    target.mTvBlogCommitScore = null;
    target.mTvBlogCommitStatus = null;
    target.mTvTimeDistanceStatus = null;
    target.mTvStudayTimeTitle = null;
    target.mTvStudayTimeScore = null;
    target.mTvStudayTimeStatus = null;
    target.mTvLevelTitle = null;
    target.mTvLevelScore = null;
    target.mTvLevelInfo = null;
    target.mTvLevelStatus = null;
    target.mTvLoginDayTitle = null;
    target.mTvLoginDayScore = null;
    target.mTvLoginDayInfo = null;
    target.mTvLoginDayStatus = null;
    target.mTvSignInDayTitle = null;
    target.mTvSignInDayScore = null;
    target.mTvSignInDayInfo = null;
    target.mTvSignInDayStatus = null;
    target.mLySignInView = null;
    target.mSiginRecyclerview = null;
    target.mLyNewPersonView = null;
    target.mLyActive = null;
    target.mLyNoLoginView = null;
    target.mLyLoginView = null;
    target.mTvTodayScore = null;
    target.mLyReadBlog = null;
    target.mLyShareBlog = null;
    target.mLyShareSpecial = null;
    target.mLyShareUser = null;
    target.mLyBlogStar = null;
    target.mLyBlogCommit = null;
    target.mLyTimeDistance = null;
    target.mLyStudayTime = null;
    target.mLyLevel = null;
    target.mLyLoginDay = null;
    target.mLySignIn = null;
    target.mLyScoreRule = null;
    target.mScrollView = null;

    // Each anonymous listener captures the fragment, so a view that outlives the fragment would
    // keep it reachable. Setting the listener to null breaks that link before the tracked
    // reference is dropped.
    tvAllScoreView.setOnClickListener(null);
    tvAllScoreView = null;
    tvReadBlogStatusView.setOnClickListener(null);
    tvReadBlogStatusView = null;
    tvShareBlogStatusView.setOnClickListener(null);
    tvShareBlogStatusView = null;
    tvHeadStatusView.setOnClickListener(null);
    tvHeadStatusView = null;
    tvNickStatusView.setOnClickListener(null);
    tvNickStatusView = null;
    tvShareSpecialStatusView.setOnClickListener(null);
    tvShareSpecialStatusView = null;
    tvShareUserStatusView.setOnClickListener(null);
    tvShareUserStatusView = null;
    tvBlogStarStatusView.setOnClickListener(null);
    tvBlogStarStatusView = null;
    tvBlogCommitStatusView.setOnClickListener(null);
    tvBlogCommitStatusView = null;
    tvTimeDistanceStatusView.setOnClickListener(null);
    tvTimeDistanceStatusView = null;
    tvStudayTimeStatusView.setOnClickListener(null);
    tvStudayTimeStatusView = null;
    tvLevelStatusView.setOnClickListener(null);
    tvLevelStatusView = null;
    tvLoginDayStatusView.setOnClickListener(null);
    tvLoginDayStatusView = null;
    tvSignInDayStatusView.setOnClickListener(null);
    tvSignInDayStatusView = null;
    lyScoreView.setOnClickListener(null);
    lyScoreView = null;
    // The three buttons have no fragment field to null. Clearing the listener and this class's own
    // reference is their entire cleanup.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnExchangeDollorView.setOnClickListener(null);
    btnExchangeDollorView = null;
    // After this line no reference remains from this binding to the fragment or its views.
    // Construction and unbind touch the same 18 listener views, so adding a click binding means
    // adding both a field and a cleanup pair here.
    btnExchangeIntegralView.setOnClickListener(null);
    btnExchangeIntegralView = null;
  }
}
