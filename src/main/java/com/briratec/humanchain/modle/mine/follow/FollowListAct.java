/*
 * Shows the users that a given user follows, with pull-to-refresh, paging and follow or unfollow
 * actions on each row. The activity owns the list views, the adapter, the next-page counter and
 * the confirmation popup, and FollowListPresenter reads and updates those package-private fields
 * when its requests finish. Page 1 is requested from onResume, onRefresh and the error view; later
 * pages come from the adapter's load-more callback. Row taps open sign-in, send a signed follow
 * request, or open a popup whose confirm button sends the same kind of request.
 */
package com.briratec.humanchain.modle.mine.follow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.FansiBean;
import com.briratec.humanchain.modle.mine.fansi.FansiListAdp;
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.shop.UserShopAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(FollowListPresenter.class)
public class FollowListAct extends RxBaseActivity<FollowListPresenter> implements SwipeRefreshLayout.OnRefreshListener {

    private static final String ARG_USER_ID = "userId";

    /**
     * The id stored under ARG_USER_ID is read back in initViews and sent with every list request.
     */
    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, FollowListAct.class);
        intent.putExtra(ARG_USER_ID, userId);
        return intent;
    }

    @BindView(R.id.top)
    View mNavBanner;
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mSwipeRefersh;
    @BindView(R.id.list_recyclerview)
    RecyclerView mRecycleView;
    public TextView mBtnSure;
    TextView mBtnCancle;
    /**
     * Next page to ask for; reset to 1 here before a reload and incremented by the presenter after
     * each successful reply.
     */
    int mNextRequestPage = 1;
    FansiListAdp mAdapter;
    /**
     * Set by showPopuWindow; the presenter dismisses it after a successful follow change.
     */
    PopupWindow window;
    private View notDataView;
    /**
     * The presenter installs this as the adapter's empty view when a list request fails; tapping
     * it requests page 1 again.
     */
    View errorView;
    String mUserId;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mNavBanner, android.R.color.white, true);
        mNavBanner.setVisibility(View.VISIBLE);
        nvSetBarTitle("关注");

        mUserId = getIntent().getStringExtra(ARG_USER_ID);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new FansiListAdp();
        mRecycleView.setAdapter(mAdapter);

        mSwipeRefersh.setOnRefreshListener(this);
        // The spinner stays on until the presenter's first reply turns it off.
        mSwipeRefersh.setRefreshing(true);

        notDataView = getLayoutInflater().inflate(R.layout.layout_follow_empty_view, (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = (TextView) notDataView.findViewById(R.id.tv_infos);
        textView.setText("您还没有关注任何人哦~");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getGuanzhuData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        });

        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mNextRequestPage has already been moved past the last page received, so this
                // asks for the following one.
                getPresenter().getGuanzhuData(false, String.valueOf(mNextRequestPage), String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        }, mRecycleView);

        mAdapter.setOnFollowListener(new FansiListAdp.OnFollowListener() {
            @Override
            public void onFollowClick(FansiBean.FollowersBean followersBean) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(FollowListAct.this));
                } else {
                    // Only -1, 0, 1 and 2 are handled; any other type does nothing. Type 0 sends
                    // the request at once, while 1 and 2 ask for confirmation first.
                    switch (followersBean.getType()) {
                        case -1:
                            break;
                        case 0:
                            long times = DateUtils.getTimes();

                            // Example: a value of 1,000,000 becomes (1,000,000 + 300,000) / 1000 =
                            // 1300. The same string goes into the signed map and into the request,
                            // so both must be built from this one value.
                            times = (times + 300000) / 1000;
                            String timestamp = String.valueOf(times);
                            String userId = String.valueOf(followersBean.getUser().getUser_id());
                            // The signature covers the same type, user id and timestamp that are
                            // then passed to addGuanzhu.
                            String sign = SinginUtils.restuleMD5Str(SinginUtils.
                                    orderByNum(setPwdMap(String.valueOf(followersBean.getType()), userId, timestamp)));

                            getPresenter().addGuanzhu(String.valueOf(followersBean.getType()), userId, timestamp, sign, UserConfig.getUserKey());

                            break;
                        case 2:
                        case 1:
                            showPopuWindow(mNavBanner,followersBean);
                            break;
                    }

                }
            }
        });


        mAdapter.setOnHeadListener(new FansiListAdp.OnHeadListener() {
            @Override
            public void onHeadClick(FansiBean.FollowersBean followersBean) {
               startActivity(UserShopAct.newIntent(FollowListAct.this,followersBean));
            }
        });

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onRefresh() {
        // Reset before the request so the presenter's increment on success leaves it at 2 for the
        // next load-more.
        mNextRequestPage = 1;

        mSwipeRefersh.setRefreshing(false);

        getPresenter().getGuanzhuData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fansi_guanzhu_recycleview;
    }


    /**
     * Collects the parameters that are ordered and hashed into the request signature; list_type is
     * fixed to following for this screen.
     */
    public Map<String, String> setPwdMap(String type, String userId, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("list_type", "following");
        map.put("follow_type", type);
        map.put("user_id", userId);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);

        return map;
    }

    /**
     * Builds a new full-screen popup on every call and stores it in window, replacing the earlier
     * reference.
     */
    private void showPopuWindow(View view, FansiBean.FollowersBean followersBean) {
        View popView = getLayoutInflater().inflate(R.layout.layout_cancle_follow, null);
        mBtnSure = (TextView) popView.findViewById(R.id.btn_sure);
        mBtnCancle = (TextView) popView.findViewById(R.id.btn_cancle);

        mBtnSure.setOnClickListener(new View.OnClickListener() {//取消关注
            @Override
            public void onClick(View v) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(FollowListAct.this));
                } else {
                    // Same timestamp and signature steps as the type 0 branch, using the row's
                    // current type.
                    String timestamp1 = String.valueOf((DateUtils.getTimes() + 300000) / 1000);
                    String userId1 = String.valueOf(followersBean.getUser().getUser_id());
                    String sign1 = SinginUtils.restuleMD5Str(SinginUtils.
                            orderByNum(setPwdMap(String.valueOf(followersBean.getType()), userId1, timestamp1)));
                    getPresenter().addGuanzhu(String.valueOf(followersBean.getType()), userId1, timestamp1, sign1, UserConfig.getUserKey());
                }


            }
        });

        mBtnCancle.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window = new PopupWindow();
        window.setContentView(popView);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        window.setFocusable(true);
        // The transparent background keeps the list visible behind the full-screen popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);

        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNextRequestPage = 1;
        // Reloads page 1 every time the screen comes back, for example after sign-in or a user's
        // shop page, so follow states are current.
        getPresenter().getGuanzhuData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
        // Paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("FollowListAct"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FollowListAct");
        MobclickAgent.onPause(this);
    }
}
