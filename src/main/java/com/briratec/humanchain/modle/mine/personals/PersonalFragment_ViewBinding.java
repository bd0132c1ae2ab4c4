/*
 * Wires PersonalFragment to its layout. The constructor looks up each view by id in the source
 * view and stores the ones the fragment reads into its fields. It also attaches a debouncing click
 * listener to eighteen views, and every one of them forwards to the fragment's single
 * onClick(View). Views that carry a listener are kept in private fields here so that unbind can
 * detach them. Construct this once the layout exists, and call unbind at most once afterwards; it
 * clears the fragment's view fields and every listener.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briratec.humanchain.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private PersonalFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The fragment holds the same view as
   * mLyInvitation.
   */
  private View lyInvitationFriendsView;

  private View imgHeadView;

  private View lyVipView;

  private View btnSetView;

  /**
   * btn_no_login has no field on the fragment, so this reference is the only handle through which
   * unbind can clear its listener.
   */
  private View btnNoLoginView;

  private View lyScoreView;

  private View lyProfitView;

  private View lyMyFansiView;

  private View lyMyCollectionView;

  private View lyMyHistoryView;

  private View lyKnowledgeMarketView;

  private View lyManageView;

  private View lyMyBuyView;

  private View lyMyNoteView;

  private View lyAccountView;

  private View lyFindNoteView;

  private View lyTodayScoreView;

  private View btnMsgView;

  /**
   * source must be the inflated root that contains every id used below. If an id is missing,
   * findRequiredView throws an IllegalStateException that includes the description string.
   * castView throws if the view found is not of the requested type. So a layout change that drops
   * or retypes one of these views fails here, at bind time.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once, cast into the
    // fragment field where there is one, kept in a private field, and then given its listener.
    View view;
    target.mLyNoLogin = Utils.findRequiredViewAsType(source, R.id.ly_no_login, "field 'mLyNoLogin'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    // Looked up untyped first because this view serves both a field and the click method. The
    // description names both, so an error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.ly_invitation_friends, "field 'mLyInvitation' and method 'onClick'");
    target.mLyInvitation = Utils.castView(view, R.id.ly_invitation_friends, "field 'mLyInvitation'", LinearLayout.class);
    lyInvitationFriendsView = view;
    // The listener passes the clicked view itself, so PersonalFragment.onClick has to branch on
    // that view's id. The debouncing base class ignores further clicks until the current one has
    // been handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field mTvScore binds to the id tv_scord exactly as written here. Renaming the id in the
    // layout requires changing this reference to match.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_scord, "field 'mTvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_vip, "field 'mLyVip' and method 'onClick'");
    target.mLyVip = Utils.castView(view, R.id.ly_vip, "field 'mLyVip'", LinearLayout.class);
    lyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'mImgVip'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mLyTitle = Utils.findRequiredViewAsType(source, R.id.ly_title, "field 'mLyTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "field 'mImgSet' and method 'onClick'");
    target.mImgSet = Utils.castView(view, R.id.btn_set, "field 'mImgSet'", ImageView.class);
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_money, "field 'mTvProfitMoney'", TextView.class);
    target.mTvTodayScore = Utils.findRequiredViewAsType(source, R.id.tv_today_score, "field 'mTvTodayScore'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mImgCreditIcon = Utils.findRequiredViewAsType(source, R.id.img_credit_icon, "field 'mImgCreditIcon'", ImageView.class);
    target.mTvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'mTvMsgCount'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // From here on, the views are bound only for clicks and have no fragment field. Their only
    // reference is the private field in this class, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.btn_no_login, "method 'onClick'");
    btnNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_score, "method 'onClick'");
    lyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_profit, "method 'onClick'");
    lyProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_fansi, "method 'onClick'");
    lyMyFansiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_collection, "method 'onClick'");
    lyMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_history, "method 'onClick'");
    lyMyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_knowledge_market, "method 'onClick'");
    lyKnowledgeMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_manage, "method 'onClick'");
    lyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_buy, "method 'onClick'");
    lyMyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_my_note, "method 'onClick'");
    lyMyNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_account, "method 'onClick'");
    lyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_find_note, "method 'onClick'");
    lyFindNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_today_score, "method 'onClick'");
    lyTodayScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call nulled target. The local
   * copy lets the fragment's fields still be cleared after this.target has been reset.
   */
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer references any of these views once
    // unbind returns.
    target.mLyNoLogin = null;
    target.mTvName = null;
    target.mTvIntroduce = null;
    target.mLyInvitation = null;
    target.mImgHead = null;
    target.mTvScore = null;
    target.mLyVip = null;
    target.mImgVip = null;
    target.mScrollView = null;
    target.mLyTitle = null;
    target.mTvTitle = null;
    target.mImgSet = null;
    target.mTvProfitMoney = null;
    target.mTvTodayScore = null;
    target.mTvAccount = null;
    target.mImgCreditIcon = null;
    target.mTvMsgCount = null;
    target.mToolbar = null;

    // For each view, the listener is removed first and then the reference is dropped. Views that
    // never received a listener were not stored here and need no cleanup.
    lyInvitationFriendsView.setOnClickListener(null);
    lyInvitationFriendsView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    lyVipView.setOnClickListener(null);
    lyVipView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    btnNoLoginView.setOnClickListener(null);
    btnNoLoginView = null;
    lyScoreView.setOnClickListener(null);
    lyScoreView = null;
    lyProfitView.setOnClickListener(null);
    lyProfitView = null;
    lyMyFansiView.setOnClickListener(null);
    lyMyFansiView = null;
    lyMyCollectionView.setOnClickListener(null);
    lyMyCollectionView = null;
    lyMyHistoryView.setOnClickListener(null);
    lyMyHistoryView = null;
    lyKnowledgeMarketView.setOnClickListener(null);
    lyKnowledgeMarketView = null;
    lyManageView.setOnClickListener(null);
    lyManageView = null;
    lyMyBuyView.setOnClickListener(null);
    lyMyBuyView = null;
    lyMyNoteView.setOnClickListener(null);
    lyMyNoteView = null;
    lyAccountView.setOnClickListener(null);
    lyAccountView = null;
    lyFindNoteView.setOnClickListener(null);
    lyFindNoteView = null;
    lyTodayScoreView.setOnClickListener(null);
    lyTodayScoreView = null;
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
  }
}
