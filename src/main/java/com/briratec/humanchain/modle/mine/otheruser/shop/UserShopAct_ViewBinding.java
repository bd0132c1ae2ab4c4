/*
 * Connects UserShopAct's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each view by id, casts it, assigns it to the activity and sets click
 * listeners, and unbind undoes this. Every view is required, so a layout without one of these ids
 * fails at construction. All five clickable views forward to the single onClick method through a
 * debouncing listener.
 */
package com.briratec.humanchain.modle.mine.otheruser.shop;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.MyViewPager;

public class UserShopAct_ViewBinding<T extends UserShopAct> extends RxBaseActivity_ViewBinding<T> {
  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View btnGuanzhuView;
  private View imgBackView;
  private View lyGuanzhuView;
  private View lyFansiView;
  private View lyToShopView;

  @UiThread
  public UserShopAct_ViewBinding(final T target, View source) {
    super(target, source);

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.ic_head_img, "field 'mImgHead'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    View view;
    // The follow button is both a bound field and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_guanzhu, "field 'mBtnChangeState' and method 'onClick'");
    target.mBtnChangeState = Utils.castView(view, R.id.btn_guanzhu, "field 'mBtnChangeState'", TextView.class);
    btnGuanzhuView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // does not send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGuanzhuCount = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu_count, "field 'mTvGuanzhuCount'", TextView.class);
    target.mTvFansiCount = Utils.findRequiredViewAsType(source, R.id.tv_fansi_count, "field 'mTvFansiCount'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_guanzhu, "method 'onClick'");
    lyGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fansi, "method 'onClick'");
    lyFansiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_to_shop, "method 'onClick'");
    lyToShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mViewPager = null;
    target.mTvTitle = null;
    target.mImgHead = null;
    target.mTvDesc = null;
    target.mBtnChangeState = null;
    target.mTvGuanzhuCount = null;
    target.mTvFansiCount = null;
    target.mToolbar = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    btnGuanzhuView.setOnClickListener(null);
    btnGuanzhuView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lyGuanzhuView.setOnClickListener(null);
    lyGuanzhuView = null;
    lyFansiView.setOnClickListener(null);
    lyFansiView = null;
    lyToShopView.setOnClickListener(null);
    lyToShopView = null;
  }
}
