/*
 * Connects ShareProductAct to its inflated layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and stores it on the target. Clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick, and each such view is also kept in a
 * field of this binding so unbind can detach it. unbind first lets the base binding clear its
 * part, then nulls every target field and removes each listener.
 */
package com.briratec.humanchain.modle.template;

import android.support.annotation.UiThread;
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
 * Extends the base activity's binding, so views declared in the base class are bound by the
 * superclass constructor before these.
 */
public class ShareProductAct_ViewBinding<T extends ShareProductAct> extends RxBaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener from the tv_login view; the other seven
     * fields of this kind play the same role for the remaining clickable views.
     */
    private View view2131231666;
    private View view2131231328;
    private View view2131231329;
    private View view2131231275;
    private View view2131231276;
    private View view2131231297;
    private View view2131231232;
    private View view2131231280;

    @UiThread
    public ShareProductAct_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws IllegalStateException, naming the field in its message, when the
        // id is missing from the layout. A layout change that drops any of these ids therefore
        // fails at bind time.
        target.mLyView = Utils.findRequiredView(source, R.id.ly_top, "field 'mLyView'");
        // tv_login is both a bound field and a click source, so it is looked up once, cast,
        // remembered and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        view2131231666 = view;
        // The debouncing listener suppresses repeated clicks in quick succession before delegating
        // to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast; a view of the wrong type throws
        // IllegalStateException.
        target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvShareTitle'", TextView.class);
        target.mLyTitleView = Utils.findRequiredViewAsType(source, R.id.ly_title_view, "field 'mLyTitleView'", LinearLayout.class);
        target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", NewRoundImageView.class);
        target.mImgUserhead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'mImgUserhead'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'mTvProTitle'", TextView.class);
        target.mTvProDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc, "field 'mTvProDesc'", TextView.class);
        target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
        target.mLyUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_user_info, "field 'mLyUserInfo'", LinearLayout.class);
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
        target.mTvClickLong = Utils.findRequiredViewAsType(source, R.id.tv_click_long, "field 'mTvClickLong'", TextView.class);
        target.mView = Utils.findRequiredView(source, R.id.top, "field 'mView'");
        // ly_save_pic has no field on the activity, only the click method, so it is never cast and
        // is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.ly_save_pic, "method 'onClick'");
        view2131231280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, so the clearing below uses it
        // as it was bound.
        T target = this.target;
        super.unbind();

        target.mLyView = null;
        target.mTvLogin = null;
        target.mTvShareTitle = null;
        target.mLyTitleView = null;
        target.mImgCover = null;
        target.mImgUserhead = null;
        target.mTvUserName = null;
        target.mTvProTitle = null;
        target.mTvProDesc = null;
        target.mImgCode = null;
        target.mLyUserInfo = null;
        target.mLyWeChat = null;
        target.mLyWeChatFriends = null;
        target.mLyQq = null;
        target.mLyQqZone = null;
        target.mLySina = null;
        target.mLyLink = null;
        target.mTvClickLong = null;
        target.mView = null;


        // Removing the listeners drops their references to target, so these views no longer reach
        // the activity through its onClick.
        view2131231666.setOnClickListener(null);
        view2131231666 = null;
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
