/*
 * Binds the task details activity's header, score and status texts, calendar, month and sign-in
 * counters, progress bar and bottom bar into the activity. It also wires the finish button and the
 * previous and next arrows to the activity's onClick. Lookups run in order, so the first missing
 * or wrongly typed id throws and leaves later fields unset. Unbind nulls every field, detaches the
 * three listeners and then lets the base binding clean up.
 */
package com.briratec.humanchain.modle.mine.coin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.CalendarView;

public final class TaskDetailsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private TaskDetailsAct target;

  /**
   * These three views are kept only so unbind can clear their click listeners; the activity holds
   * no field for them.
   */
  private View btnToFinishView;

  private View imgPreView;

  private View imgNextView;

  public TaskDetailsAct_ViewBinding(TaskDetailsAct target) {
    // The decor view covers the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailsAct_ViewBinding(TaskDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    // Plain View lookups accept any widget class under these ids.
    target.mLogoView = Utils.findRequiredView(source, R.id.logoview, "field 'mLogoView'");
    target.mToolbars = Utils.findRequiredView(source, R.id.topview, "field 'mToolbars'");
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mBtnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'mBtnStatus'", TextView.class);
    target.mTvInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_info_one, "field 'mTvInfoOne'", TextView.class);
    target.mTvInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_info_two, "field 'mTvInfoTwo'", TextView.class);
    // Typed lookup of the custom calendar widget: a layout that puts another class under this id
    // fails here with an exception rather than later on a cast.
    target.mCalender = Utils.findRequiredViewAsType(source, R.id.my_calender, "field 'mCalender'", CalendarView.class);
    target.mTvCurrentMouth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvCurrentMouth'", TextView.class);
    target.mTvSigninContinuity = Utils.findRequiredViewAsType(source, R.id.tv_signin_continuity, "field 'mTvSigninContinuity'", TextView.class);
    target.mTvTodayDistanceScore = Utils.findRequiredViewAsType(source, R.id.tv_today_distance_score, "field 'mTvTodayDistanceScore'", TextView.class);
    target.mTvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'mTvCurrentScore'", TextView.class);
    target.mLoadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'mLoadProgress'", ProgressBar.class);
    target.mLyBottomView = Utils.findRequiredViewAsType(source, R.id.ly_bottom_view, "field 'mLyBottomView'", LinearLayout.class);
    // The finish button and both arrows call the same onClick through debouncing listeners. Rapid
    // repeat taps are collapsed, and the handler must branch on the view passed in.
    View view = Utils.findRequiredView(source, R.id.btn_to_finish, "method 'onClick'");
    btnToFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pre, "method 'onClick'");
    imgPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onClick'");
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mLogoView = null;
    target.mToolbars = null;
    target.mTvTypeName = null;
    target.mTvScore = null;
    target.mBtnStatus = null;
    target.mTvInfoOne = null;
    target.mTvInfoTwo = null;
    target.mCalender = null;
    target.mTvCurrentMouth = null;
    target.mTvSigninContinuity = null;
    target.mTvTodayDistanceScore = null;
    target.mTvCurrentScore = null;
    target.mLoadProgress = null;
    target.mLyBottomView = null;

    // Detaching the listeners drops the references the views hold, through the anonymous
    // listeners, back to the activity.
    btnToFinishView.setOnClickListener(null);
    btnToFinishView = null;
    imgPreView.setOnClickListener(null);
    imgPreView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;

    super.unbind();
  }
}
