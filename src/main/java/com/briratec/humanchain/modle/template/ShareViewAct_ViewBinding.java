/*
 * Finds ShareViewAct's views by id into its fields and routes clicks on eight of them to
 * target.onClick(View), which tells them apart by id. Seven of the clickable views are also
 * fields, cast with castView from the same lookup so the field and the click source are one
 * object; ly_save_pic is click-only. The binding keeps its own reference to each clickable view,
 * so unbind can remove the listeners after nulling the fields and then call the superclass's
 * unbind. The constructor calls the superclass first.
 */
package com.briratec.humanchain.modle.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;
import com.briratec.humanchain.widget.NewRoundImageView;

/**
 * Binds ShareViewAct's views and clicks in the form ButterKnife generates, since the build runs no
 * annotation processor.
 */
public class ShareViewAct_ViewBinding extends RxBaseActivity_ViewBinding {
  private ShareViewAct target;

  private View lyQqView;
  private View lyQqZoneView;
  private View lyWechatView;
  private View lyWechatFriendsView;
  private View lySinaView;
  private View tvLoginView;
  private View lyLinkView;
  private View lySavePicView;

  public ShareViewAct_ViewBinding(ShareViewAct target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final so the anonymous listeners below can capture it.
   */
  public ShareViewAct_ViewBinding(final ShareViewAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field or method when the
    // id is missing or, for typed lookups, has another class, so a layout change fails at bind
    // time.
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    // The id tv_title fills mTvShareTitle; because the id and the field name differ, search by id
    // when changing the layout.
    target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvShareTitle'", TextView.class);
    target.mImgUserhead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgUserhead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLyUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_user_info, "field 'mLyUserInfo'", LinearLayout.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", NewRoundImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_qq, "field 'mLyQq' and method 'onClick'");
    // castView checks the view just found against LinearLayout, so the field and the view whose
    // clicks reach onClick are the same object.
    target.mLyQq = Utils.castView(view, R.id.ly_qq, "field 'mLyQq'", LinearLayout.class);
    lyQqView = view;
    // A click that comes before the main thread re-enables clicks after the previous one is
    // dropped, so a quick double tap on a share target reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq_zone, "field 'mLyQqZone' and method 'onClick'");
    target.mLyQqZone = Utils.castView(view, R.id.ly_qq_zone, "field 'mLyQqZone'", LinearLayout.class);
    lyQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ly_top is kept as a plain View, so no type is checked.
    target.mLyView = Utils.findRequiredView(source, R.id.ly_top, "field 'mLyView'");
    view = Utils.findRequiredView(source, R.id.ly_wechat, "field 'mLyWeChat' and method 'onClick'");
    target.mLyWeChat = Utils.castView(view, R.id.ly_wechat, "field 'mLyWeChat'", LinearLayout.class);
    lyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat_friends, "field 'mLyWeChatFriends' and method 'onClick'");
    target.mLyWeChatFriends = Utils.castView(view, R.id.ly_wechat_friends, "field 'mLyWeChatFriends'", LinearLayout.class);
    lyWechatFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sina, "field 'mLySina' and method 'onClick'");
    target.mLySina = Utils.castView(view, R.id.ly_sina, "field 'mLySina'", LinearLayout.class);
    lySinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'mTvProTitle'", TextView.class);
    target.mTvProDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc, "field 'mTvProDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_link, "field 'mLyLink' and method 'onClick'");
    target.mLyLink = Utils.castView(view, R.id.ly_link, "field 'mLyLink'", LinearLayout.class);
    lyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLyTitleView = Utils.findRequiredViewAsType(source, R.id.ly_title_view, "field 'mLyTitleView'", LinearLayout.class);
    target.mTvClickLong = Utils.findRequiredViewAsType(source, R.id.tv_click_long, "field 'mTvClickLong'", TextView.class);
    // ly_save_pic has no field; lySavePicView is the only reference kept, and unbind uses it to
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.ly_save_pic, "method 'onClick'");
    lySavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareViewAct target = this.target;
    // Unbinding twice throws; target is cleared first so the binding holds no activity reference
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mImgCode = null;
    target.mTvShareTitle = null;
    target.mImgUserhead = null;
    target.mTvUserName = null;
    target.mLyUserInfo = null;
    target.mImgCover = null;
    target.mLyQq = null;
    target.mLyQqZone = null;
    target.mLyView = null;
    target.mLyWeChat = null;
    target.mLyWeChatFriends = null;
    target.mLySina = null;
    target.mTvProTitle = null;
    target.mTvProDesc = null;
    target.mTvLogin = null;
    target.mLyLink = null;
    target.mLyTitleView = null;
    target.mTvClickLong = null;

    // Listeners are cleared after the fields so the views stop calling into the activity.
    lyQqView.setOnClickListener(null);
    lyQqView = null;
    lyQqZoneView.setOnClickListener(null);
    lyQqZoneView = null;
    lyWechatView.setOnClickListener(null);
    lyWechatView = null;
    lyWechatFriendsView.setOnClickListener(null);
    lyWechatFriendsView = null;
    lySinaView.setOnClickListener(null);
    lySinaView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    lyLinkView.setOnClickListener(null);
    lyLinkView = null;
    lySavePicView.setOnClickListener(null);
    lySavePicView = null;

    // The superclass unbinds last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
