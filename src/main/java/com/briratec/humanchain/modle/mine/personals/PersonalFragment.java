package com.briratec.humanchain.modle.mine.personals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.UserBean;
import com.briratec.humanchain.modle.mine.account.MyAccountAct;
import com.briratec.humanchain.modle.mine.browse.MyBrowseListAct;
import com.briratec.humanchain.modle.mine.collection.MyCollectionsAct;
import com.briratec.humanchain.modle.mine.fansi.FansiAndFollowAct;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.modle.mine.market.KnowledgeMarketAct;
import com.briratec.humanchain.modle.mine.message.MessageListAct;
import com.briratec.humanchain.modle.mine.note.MyNoteListAct;
import com.briratec.humanchain.modle.mine.personals.mybuy.MyPurchaseAct;
import com.briratec.humanchain.modle.mine.personals.shequ.CommunityManagementAct;
import com.briratec.humanchain.modle.mine.score.PersonScoreAct;
import com.briratec.humanchain.modle.mine.set.SetAct;
import com.briratec.humanchain.modle.mine.vip.LevelCenterAct;
import com.briratec.humanchain.modle.mine.vip.MyTeamAct;
import com.briratec.humanchain.modle.note.NoteAct;
import com.briratec.humanchain.modle.updateinfo.PersonalInfosAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.SendBroadcastUtils;

/**
 * 我的
 */
@RequiresPresenter(PersonalPresenter.class)
public class PersonalFragment extends RxBaseLazyFragment<PersonalPresenter> {
    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    ImmersionBar mImmersionBar;

    @BindView(R.id.btn_set)
    ImageView mImgSet;
    @BindView(R.id.my_scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_msg_count)
    TextView mTvMsgCount;

    @BindView(R.id.ly_vip)
    LinearLayout mLyVip;
    @BindView(R.id.img_vip)
    ImageView mImgVip;

    @BindView(R.id.tv_today_score)
    TextView mTvTodayScore;
    @BindView(R.id.tv_scord)
    TextView mTvScore;
    @BindView(R.id.tv_profit_money)
    TextView mTvProfitMoney;

    @BindView(R.id.ly_invitation_friends)
    LinearLayout mLyInvitation;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    UserBean mUserBean;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ly_title)
    RelativeLayout mLyTitle;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;

    boolean isLoad = false;

    String mPartentProfit;
    @BindView(R.id.ly_no_login)
    RelativeLayout mLyNoLogin;
    @BindView(R.id.img_credit_icon)
    ImageView mImgCreditIcon;
    int mDefaultMsgCount = 0;

    @Override
    public void finishCreateView(Bundle state) {
        // The receiver is registered here and unregistered in onDestroy, so it outlives the view;
        // its handler touches mTvMsgCount, which must still be bound when a "noticeCount"
        // broadcast arrives.
        AppUtils.registerLocalBroadcast(getActivity(), noticeCountReceiver, new IntentFilter("noticeCount"));
        if (UserConfig.isLogin()) {
            mLyVip.setVisibility(View.VISIBLE);
            mTvIntroduce.setVisibility(View.VISIBLE);
            mLyNoLogin.setVisibility(View.GONE);
        } else {
            mLyVip.setVisibility(View.GONE);
            mTvIntroduce.setVisibility(View.GONE);
            mLyNoLogin.setVisibility(View.VISIBLE);
        }

        // The height is read once here, so a title bar that has not been laid out yet gives 0;
        // then every scroll position counts as past the bar and only onScrollUp is sent.
        int height = mLyTitle.getMeasuredHeight();
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            float scale = 0.0f;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Within the title bar's height the scroll offset maps linearly to an alpha of 0
                // to 255, e.g. a 200 px bar scrolled 50 px gives a scale of 0.25 and an alpha of
                // 63. A broadcast goes out on every scroll event, not only when crossing the
                // boundary.
                if (scrollY <= height) {
                    scale = (float) scrollY / height;
                    alpha = (int) (scale * 255);
                    SendBroadcastUtils.onScrollDown(getActivity());
                } else {
                    // Past the bar the alpha is pinned at 255, so a fast fling that skips the last
                    // in-range event still ends fully opaque.
                    if (alpha < 255) {
                        alpha = 255;
                    }
                    SendBroadcastUtils.onScrollUp(getActivity());
                }
            }
        });
        initImmersionBar();
        initImmersionBar2(mToolbar, false);

        //商家助手配置
        getPresenter().getShopCookie();
    }

    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Must run after initImmersionBar, which sets mImmersionBar; this pads the toolbar under the
     * status bar.
     */
    public void initImmersionBar2(Toolbar toolbar, boolean isDark) {
        mImmersionBar.titleBar(toolbar).init();
        //设置状态栏字体颜色深浅
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(isDark).init();
        } else {
            // 如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            // 这样半透明+白=灰, 状态栏的文字能看得清
            ImmersionBar.with(this).statusBarDarkFont(isDark, 0.2f).init();
        }
    }


    /**
     * Entries that need an account send logged-out users to SignInAct instead. Browse history,
     * market, settings, community management and note discovery open without that check.
     */
    @OnClick({R.id.ly_today_score, R.id.ly_my_note, R.id.ly_my_buy, R.id.btn_set, R.id.ly_manage, R.id.img_head,
            R.id.ly_my_collection, R.id.btn_msg, R.id.ly_account, R.id.ly_vip, R.id.ly_score, R.id.btn_no_login,
            R.id.ly_my_history, R.id.ly_profit, R.id.ly_find_note, R.id.ly_invitation_friends, R.id.ly_my_fansi, R.id.ly_knowledge_market})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_msg://消息
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "消息列表");
                if (UserConfig.isLogin()) {
                    startActivity(MessageListAct.Companion.newIntent(getActivity()));
                    // Opening the message list counts as reading everything, so the local counter
                    // and the badge are cleared together.
                    mDefaultMsgCount = 0;
                    mTvMsgCount.setVisibility(View.GONE);
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
            case R.id.btn_set://设置
                startActivity(SetAct.Companion.newIntent(getActivity()));
                break;
            case R.id.img_head://头像
                if (UserConfig.isLogin()) {
                    startActivity(PersonalInfosAct.Companion.newIntent(getActivity(), false));
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
            case R.id.btn_no_login://点击登录注册
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "点击登录/注册");
                startActivity(SignInAct.newIntent(getActivity()));
                break;
            case R.id.ly_my_fansi://我的粉丝
                if (UserConfig.isLogin()) {
                    startActivity(FansiAndFollowAct.Companion.newIntent(getActivity()));
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
            case R.id.ly_my_collection:
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "我的收藏");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    startActivity(MyCollectionsAct.Companion.newIntent(getActivity()));
                }


                break;
            case R.id.ly_my_history://浏览记录列表
                startActivity(MyBrowseListAct.Companion.newIntent(getActivity()));

                break;
            case R.id.ly_knowledge_market://知识市场
                startActivity(KnowledgeMarketAct.newIntent(getActivity()));
                break;
            case R.id.ly_my_buy://已购商品
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "已购商品");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    startActivity(MyPurchaseAct.newIntent(getActivity()));
                }
                break;
            case R.id.ly_my_note://我的笔记
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "我的笔记");
                if (UserConfig.isLogin()) {
                    startActivity(MyNoteListAct.Companion.newIntent(getActivity()));
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
            case R.id.ly_manage:
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "社区管理");
                startActivity(CommunityManagementAct.newIntent(getActivity(), 0));

                break;
            case R.id.ly_find_note:
                startActivity(NoteAct.Companion.newIntent(getActivity()));

                break;
            case R.id.ly_score://人人分
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "人人分");
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    // The fast-click guard stops a double tap from opening the score screen twice;
                    // only this entry and the VIP entry have it.
                    if (!DoubleClickUtils.isFastClick()) {
                        startActivity(PersonScoreAct.Companion.newIntent(getActivity()));
                    }
                }

                break;
            case R.id.ly_profit:
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(getActivity()));
                } else {
                    startActivity(MyTeamAct.newIntent(getActivity()));
                }

                break;
            case R.id.ly_today_score://任务

                if (UserConfig.isLogin()) {
                    // The task page is not started here; a local "clickToTask" broadcast is sent
                    // and whoever listens for it switches the view.
                    AppUtils.sendLocalBroadcast(getActivity(), new Intent("clickToTask"));
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
            case R.id.ly_account://我的账户
                if (UserConfig.isLogin()) {
                    startActivity(MyAccountAct.Companion.newIntent(getActivity()));
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
            case R.id.ly_vip: //会员中心
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "vip");
                if (UserConfig.isLogin()) {
                    if (!DoubleClickUtils.isFastClick()) {
                        startActivity(LevelCenterAct.Companion.newIntent(getActivity()));
                    }
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
            case R.id.ly_invitation_friends://我的团队
                MobclickAgent.onEvent(getActivity(), "myProfile_2_0", "我的团队");
                if (UserConfig.isLogin()) {
                    startActivity(MyTeamAct.newIntent(getActivity()));
                } else {
                    startActivity(SignInAct.newIntent(getActivity()));
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // This is repeated on every resume because the login state can change in another screen;
        // finishCreateView only sets the first state. The logged-in path asks the presenter for
        // fresh user info.
        if (UserConfig.isLogin()) {
            mLyVip.setVisibility(View.VISIBLE);
            mTvIntroduce.setVisibility(View.VISIBLE);
            mLyNoLogin.setVisibility(View.GONE);
            getPresenter().getInfo(UserConfig.getUserId());
            mImgCreditIcon.setVisibility(View.VISIBLE);
        } else {
            // On logout every user-specific field is reset to its zero text, so stale figures from
            // the last account are not left on screen.
            mImgHead.setImageResource(R.mipmap.ic_no_login_head);
            mLyVip.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            mTvTitle.setText("");
            mTvIntroduce.setVisibility(View.GONE);
            mTvMsgCount.setVisibility(View.GONE);
            mLyNoLogin.setVisibility(View.VISIBLE);
            mTvScore.setText("0.00");
            mTvProfitMoney.setText("0.00");
            mTvTodayScore.setText("0");
            mTvAccount.setText("0");
            mImgCreditIcon.setVisibility(View.GONE);
        }
        MobclickAgent.onPageStart("PersonalFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonalFragment");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.personal_fragment;
    }

    /**
     * This can run before the view is created, so the bar and the text view are null-checked. The
     * daily score shown comes from the cached user info, not from a new request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 切换到这个fragment时调用
        if (isVisibleToUser) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
            if (UserConfig.isLogin()) {
                if (mTvTodayScore != null) {
                    int daily_score = UserConfig.getInstance().getUserInfo().getDaily_score();
                    mTvTodayScore.setText(daily_score + "");
                }
            }
        }
    }

    private BroadcastReceiver noticeCountReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Each "noticeCount" broadcast adds one unread message; the counter is only reset when
            // the message button is tapped while logged in. Both branches only show the badge, so
            // the count above 99 is not shown differently here.
            mDefaultMsgCount = mDefaultMsgCount + 1;
            if (mDefaultMsgCount > 99) {
                mTvMsgCount.setVisibility(View.VISIBLE);
            } else if (mDefaultMsgCount != 0) {
                mTvMsgCount.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * The ImmersionBar created in initImmersionBar is released here, after unregistering the
     * receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterLocalBroadcast(getActivity(), noticeCountReceiver);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    public interface OnBtnToTaskClick {
        void onClick();
    }
}
