/*
 * Binds the invitation screen's views to the fields of an InvitationFriendsAct and routes clicks
 * on the six share rows and the save-picture row to the activity's single onClick method. The
 * constructor looks each view up by id under a root view, checks its type, stores it in the
 * activity, and attaches a debouncing listener. The clickable views are also kept in this object's
 * own fields, so that unbind can detach their listeners after clearing the activity's fields. Call
 * unbind exactly once, after binding.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity_ViewBinding;

public final class InvitationFriendsAct_ViewBinding extends RxBaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private InvitationFriendsAct target;

  /**
   * Clicked views, here and in the six fields below, are held only so unbind can remove their
   * listeners; nothing else reads them.
   */
  private View viewWeChat;

  private View viewWeChatFriends;

  private View viewQq;

  private View viewQqZone;

  private View viewSina;

  private View viewLink;

  private View viewSavePic;

  public InvitationFriendsAct_ViewBinding(InvitationFriendsAct target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationFriendsAct_ViewBinding(final InvitationFriendsAct target, View source) {
    // The base binding runs first and binds whatever the base activity declares, before this class
    // binds the screen-specific views.
    super(target, source);

    this.target = target;

    // findRequiredView fails at bind time if the id is absent, and the quoted text names the field
    // in that error.
    target.mLyView = Utils.findRequiredView(source, R.id.ly_top_view, "field 'mLyView'");
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgHead'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    View view;
    // A single lookup serves both a field and a click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ly_wechat, "field 'mLyWeChat' and method 'onClick'");
    // castView checks that the found view really is a LinearLayout before the field is assigned.
    target.mLyWeChat = Utils.castView(view, R.id.ly_wechat, "field 'mLyWeChat'", LinearLayout.class);
    viewWeChat = view;
    // Every listener here forwards to the same target.onClick, which must tell the rows apart by
    // the clicked view's id; the debouncing base drops a click that comes while an earlier one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat_friends, "field 'mLyWeChatFriends' and method 'onClick'");
    target.mLyWeChatFriends = Utils.castView(view, R.id.ly_wechat_friends, "field 'mLyWeChatFriends'", LinearLayout.class);
    viewWeChatFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq, "field 'mLyQq' and method 'onClick'");
    target.mLyQq = Utils.castView(view, R.id.ly_qq, "field 'mLyQq'", LinearLayout.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq_zone, "field 'mLyQqZone' and method 'onClick'");
    target.mLyQqZone = Utils.castView(view, R.id.ly_qq_zone, "field 'mLyQqZone'", LinearLayout.class);
    viewQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sina, "field 'mLySina' and method 'onClick'");
    target.mLySina = Utils.castView(view, R.id.ly_sina, "field 'mLySina'", LinearLayout.class);
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_link, "field 'mLyLink' and method 'onClick'");
    target.mLyLink = Utils.castView(view, R.id.ly_link, "field 'mLyLink'", LinearLayout.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no click handler, so none of these is kept in this object.
    target.mLyShareView = Utils.findRequiredViewAsType(source, R.id.ly_share, "field 'mLyShareView'", LinearLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
    target.img_head_picture = Utils.findRequiredViewAsType(source, R.id.img_head_picture, "field 'img_head_picture'", ImageView.class);
    // This row is bound for its click only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ly_save_pic, "method 'onClick'");
    viewSavePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationFriendsAct target = this.target;
    // Reads the target into a local and clears the field first, so a second call fails here
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching each listener drops the anonymous object that holds the activity, so the views no
    // longer reference it.
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
    viewWeChatFriends.setOnClickListener(null);
    viewWeChatFriends = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQqZone.setOnClickListener(null);
    viewQqZone = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewSavePic.setOnClickListener(null);
    viewSavePic = null;

    // The base class is unbound last, after this class has cleared its own bindings.
    super.unbind();
  }
}
