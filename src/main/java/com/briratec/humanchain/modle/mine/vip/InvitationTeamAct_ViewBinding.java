/*
 * Connects the activity's fields to the views in the inflated layout, throwing if a required view
 * is missing or has the wrong type. Seven clickable views get debouncing listeners that all
 * forward to the single onClick, which branches on the view id. The constructor keeps a reference
 * to each clickable view in a private field. unbind uses those references to detach the listeners
 * and then clears every assigned field on the activity.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public class InvitationTeamAct_ViewBinding<T extends InvitationTeamAct> extends RxBaseActivity_ViewBinding<T> {
  /**
   * Each of these private fields holds one clickable view so that unbind can remove its listener.
   */
  private View view2131231328;

  private View view2131231329;

  private View view2131231275;

  private View view2131231276;

  private View view2131231297;

  private View view2131231232;

  private View view2131231280;

  /**
   * Must run on the UI thread. The superclass binds its own views first, then this class assigns
   * the activity's fields from source.
   */
  @UiThread
  public InvitationTeamAct_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.mLyView = Utils.findRequiredView(source, R.id.ly_top_view, "field 'mLyView'");
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    // Each clickable view follows the same three steps: find the view, cast it into the activity
    // field, and store it for unbind. The listener is then attached, and DebouncingOnClickListener
    // drops rapid repeat taps before calling onClick.
    view = Utils.findRequiredView(source, R.id.ly_wechat, "field 'mLyWeChat' and method 'onClick'");
    target.mLyWeChat = Utils.castView(view, R.id.ly_wechat, "field 'mLyWeChat'", LinearLayout.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat_friends, "field 'mLyWeChatFriends' and method 'onClick'");
    target.mLyWeChatFriends = Utils.castView(view, R.id.ly_wechat_friends, "field 'mLyWeChatFriends'", LinearLayout.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq, "field 'mLyQq' and method 'onClick'");
    target.mLyQq = Utils.castView(view, R.id.ly_qq, "field 'mLyQq'", LinearLayout.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq_zone, "field 'mLyQqZone' and method 'onClick'");
    target.mLyQqZone = Utils.castView(view, R.id.ly_qq_zone, "field 'mLyQqZone'", LinearLayout.class);
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sina, "field 'mLySina' and method 'onClick'");
    target.mLySina = Utils.castView(view, R.id.ly_sina, "field 'mLySina'", LinearLayout.class);
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_link, "field 'mLyLink' and method 'onClick'");
    target.mLyLink = Utils.castView(view, R.id.ly_link, "field 'mLyLink'", LinearLayout.class);
    view2131231232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views need no listener, so they are only looked up and assigned.
    target.mLyShareView = Utils.findRequiredViewAsType(source, R.id.ly_share, "field 'mLyShareView'", LinearLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.img_head_picture = Utils.findRequiredViewAsType(source, R.id.img_head_picture, "field 'img_head_picture'", ImageView.class);
    // The save-picture view gets a listener but no activity field, so it is stored only in the
    // private field.
    view = Utils.findRequiredView(source, R.id.ly_save_pic, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: after the superclass unbinds, the activity fields are nulled and
   * each stored view has its listener removed and its reference cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mLyView = null;
    target.mImgHead = null;
    target.mTvUserName = null;
    target.mImgCode = null;
    target.mLyWeChat = null;
    target.mLyWeChatFriends = null;
    target.mLyQq = null;
    target.mLyQqZone = null;
    target.mLySina = null;
    target.mLyLink = null;
    target.mLyShareView = null;
    target.mView = null;
    target.img_head_picture = null;

    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
  }
}
