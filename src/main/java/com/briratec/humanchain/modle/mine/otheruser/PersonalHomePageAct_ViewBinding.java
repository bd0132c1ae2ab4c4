/*
 * Fills PersonalHomePageAct's view fields from the layout and sends clicks on seven views to its
 * single onClick, which has to tell them apart by view id. The constructor lets the base binding
 * run first and then looks up each view under source. unbind undoes the same set: it nulls the
 * fields, detaches the listeners and hands off to the base class last. The constructor must come
 * before unbind, and unbind may run only once.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds PersonalHomePageAct's views and clicks in the form ButterKnife generates, since the build
 * runs no annotation processor.
 */
public class PersonalHomePageAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private PersonalHomePageAct target;

  /**
   * Views with a click listener are also kept here. unbind must detach their listeners even when
   * the activity has no field for the view, as with the back, right and label views.
   */
  private View tvUserStatusView;
  private View tvFansiCountView;
  private View tvFollowCountView;
  private View nvBackImgView;
  private View nvRightImgView;
  private View tvFansiLableView;
  private View tvFollowLableView;

  public PersonalHomePageAct_ViewBinding(PersonalHomePageAct target) {
    // Binding against the window's decor view means each id can be found anywhere in the
    // activity's window, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHomePageAct_ViewBinding(final PersonalHomePageAct target, View source) {
    // The base binding runs first, so whatever RxBaseActivity_ViewBinding fills in is ready before
    // these fields are set.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view is of another type. A layout change therefore fails here, when the
    // binding is created, and not later as a null.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolBar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgHead'", ImageView.class);
    target.mImgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'mImgVip'", ImageView.class);
    // This view is both a field and a click target. It is found once as a plain View and then
    // cast, so it needs no second lookup.
    view = Utils.findRequiredView(source, R.id.tv_user_status, "field 'mBtnStatus' and method 'onClick'");
    target.mBtnStatus = Utils.castView(view, R.id.tv_user_status, "field 'mBtnStatus'", TextView.class);
    tvUserStatusView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick with the tapped view.
        // PersonalHomePageAct must branch on its id to tell the status, count, navigation and
        // label views apart.
        target.onClick(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mIsVender = Utils.findRequiredViewAsType(source, R.id.tv_is_vender, "field 'mIsVender'", TextView.class);
    target.mUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'mUserDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fansi_count, "field 'mTvFansiCount' and method 'onClick'");
    target.mTvFansiCount = Utils.castView(view, R.id.tv_fansi_count, "field 'mTvFansiCount'", TextView.class);
    tvFansiCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_count, "field 'mTvFollowCount' and method 'onClick'");
    target.mTvFollowCount = Utils.castView(view, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    tvFollowCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyThree = Utils.findRequiredViewAsType(source, R.id.ly_three, "field 'mLyThree'", LinearLayout.class);
    target.mTvTipOne = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'mTvTipOne'", TextView.class);
    target.mTvTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'mTvTipTwo'", TextView.class);
    target.mTvTipThree = Utils.findRequiredViewAsType(source, R.id.tv_tip_three, "field 'mTvTipThree'", TextView.class);
    target.mTablayut = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayut'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewpager'", CustomViewPager.class);
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'mProgress'", ProgressBar.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'mView'", RelativeLayout.class);
    // Bound for the click only. No activity field holds this view, so nvBackImgView is the only
    // reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.nv_back_img, "method 'onClick'");
    nvBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_right_img, "method 'onClick'");
    nvRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Label and count views are separate click targets with different ids, and onClick receives
    // whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.tv_fansi_lable, "method 'onClick'");
    tvFansiLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_lable, "method 'onClick'");
    tvFollowLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared first, so any later unbind throws instead of
    // clearing everything a second time.
    PersonalHomePageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views. Code in the activity that touches
    // these fields after unbind will get a NullPointerException.
    target.mToolBar = null;
    target.mTvTitle = null;
    target.mImgHead = null;
    target.mImgVip = null;
    target.mBtnStatus = null;
    target.mUserName = null;
    target.mIsVender = null;
    target.mUserDesc = null;
    target.mTvFansiCount = null;
    target.mTvFollowCount = null;
    target.mLyThree = null;
    target.mTvTipOne = null;
    target.mTvTipTwo = null;
    target.mTvTipThree = null;
    target.mTablayut = null;
    target.mViewpager = null;
    target.mLyContent = null;
    target.mProgress = null;
    target.mView = null;

    // Listeners are removed as well as references, because each anonymous listener holds the
    // activity and the views may outlive it.
    tvUserStatusView.setOnClickListener(null);
    tvUserStatusView = null;
    tvFansiCountView.setOnClickListener(null);
    tvFansiCountView = null;
    tvFollowCountView.setOnClickListener(null);
    tvFollowCountView = null;
    nvBackImgView.setOnClickListener(null);
    nvBackImgView = null;
    nvRightImgView.setOnClickListener(null);
    nvRightImgView = null;
    tvFansiLableView.setOnClickListener(null);
    tvFansiLableView = null;
    tvFollowLableView.setOnClickListener(null);
    tvFollowLableView = null;

    // The base class is unbound last, after this subclass's own state is cleared.
    super.unbind();
  }
}
