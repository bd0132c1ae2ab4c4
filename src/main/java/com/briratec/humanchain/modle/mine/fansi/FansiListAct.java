/*
 * Lists the followers of the user whose id arrives in the intent, page by page through
 * FansiListPresenter, and lets the viewer follow or unfollow each one. Page 1 is requested from
 * onResume, from a pull-to-refresh and from the error view. Later pages come from the adapter's
 * load-more callback and use mNextRequestPage. Taps from FansiListAdp on a follow button either
 * send addGuanzhu at once or, for users already followed, open a confirmation popup that sends it.
 * Each addGuanzhu carries an md5 value derived from the map that setPwdMap builds.
 */
package com.briratec.humanchain.modle.mine.fansi;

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
import com.briratec.humanchain.modle.mine.login.SignInAct;
import com.briratec.humanchain.modle.mine.otheruser.shop.UserShopAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Names FansiListPresenter as the presenter type; the generic parameter makes getPresenter()
 * return that type for every request here.
 */
@RequiresPresenter(FansiListPresenter.class)
public class FansiListAct extends RxBaseActivity<FansiListPresenter> implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Extra key shared by newIntent and initViews.
     */
    private static final String ARG_USER_ID = "userId";
    @BindView(R.id.top)
    View mNavBanner;
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mSwipeRefersh;
    @BindView(R.id.list_recyclerview)
    RecyclerView mRecycleView;

    TextView mBtnCancle;
    /**
     * Reassigned each time showPopuWindow builds a new popup.
     */
    public TextView mBtnSure;


    FansiListAdp mAdapter;
    /**
     * Holds the latest popup so the cancel button can dismiss it.
     */
    PopupWindow window;
    private View notDataView;
    View errorView;

    String mUserId;

    /**
     * Page sent by load-more; onRefresh resets it to 1.
     */
    int mNextRequestPage = 1;


    /**
     * If the extra is missing, getStringExtra yields null and that null is passed to every getData
     * call.
     */
    public static Intent newIntent(Context context, String userId) {
        Intent intent = new Intent(context, FansiListAct.class);
        intent.putExtra(ARG_USER_ID, userId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fansi_guanzhu_recycleview;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // mNavBanner must be a Toolbar, or this cast throws.
        initImmersionBar2((Toolbar) mNavBanner, android.R.color.white, true);
        mNavBanner.setVisibility(View.VISIBLE);
        nvSetBarTitle("粉丝");

        mUserId = getIntent().getStringExtra(ARG_USER_ID);


        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter = new FansiListAdp();
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefersh.setOnRefreshListener(this);
        // Shows the spinner while the first page loads.
        mSwipeRefersh.setRefreshing(true);

        addScrollLisenter(true, mRecycleView);

        notDataView = getLayoutInflater().inflate(R.layout.layout_follow_empty_view, (ViewGroup) mRecycleView.getParent(), false);
        TextView infos = (TextView) notDataView.findViewById(R.id.tv_infos);
        infos.setText("您还没有粉丝哦~~");

        // The retry asks for page 1 with a page size of 10 and the refresh flag true, the same
        // arguments that onRefresh uses.
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwipeRefersh.setRefreshing(true);
                getPresenter().getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        });

        mAdapter.setEmptyView(notDataView);

        // Load-more passes false as the first argument together with the current mNextRequestPage,
        // for example page 2 once it holds 2, and the same page size of 10.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getData(false, String.valueOf(mNextRequestPage), String.valueOf(10), mUserId, UserConfig.getUserKey());

            }
        }, mRecycleView);

        mAdapter.setOnFollowListener(new FansiListAdp.OnFollowListener() {
            @Override
            public void onFollowClick(FansiBean.FollowersBean bean) {
                // Follow actions need a login, so a signed-out viewer is sent to SignInAct
                // instead.
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(FansiListAct.this));
                } else {
                    // The row's type picks the action: 0 sends the request at once, while 1 and 2
                    // share the confirmation popup.
                    switch (bean.getType()) {
                        case 0://未关注
                            // Computed as (DateUtils.getTimes() + 300000) / 1000 with integer
                            // division; for example, a getTimes() of 1,000,000 gives 1300.
                            String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
                            String isFollow = String.valueOf(bean.getType());
                            String mUserID = String.valueOf(bean.getUser().getUser_id());
                            //取Md5
                            String md5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(isFollow, mUserID, timestamp)));
                            // The timestamp sent is the same one that went into the md5 map, so
                            // both come from the single value computed above.
                            getPresenter().addGuanzhu(isFollow, mUserID, timestamp, md5, UserConfig.getUserKey());
                            break;
                        case 2://互相关注
                        case 1://已关注
                            showPopuWindow(mNavBanner, bean);
                            break;

                    }

                }


            }
        });
        mAdapter.setOnHeadListener(new FansiListAdp.OnHeadListener() {
            @Override
            public void onHeadClick(FansiBean.FollowersBean bean) {
                startActivity(UserShopAct.newIntent(FansiListAct.this, bean));

            }
        });

    }


    /**
     * Builds a new popup on every call and stores it in window; mView only supplies the window
     * that the popup appears over.
     */
    private void showPopuWindow(View mView, final FansiBean.FollowersBean bean) {
        //1.构建一个popupwindow的布局
        View popupView = getLayoutInflater().inflate(R.layout.layout_cancle_follow, null);
        //2.根据布局的引用获取对应的TextView 并添加点击事件
        mBtnSure = (TextView) popupView.findViewById(R.id.btn_sure);
        mBtnCancle = (TextView) popupView.findViewById(R.id.btn_cancle);

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserConfig.isLogin()) {
                    startActivity(SignInAct.newIntent(FansiListAct.this));
                } else {
                    // Signed the same way as the type-0 branch, but follow_type here is the row's
                    // current 1 or 2.
                    String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
                    String isFollow = String.valueOf(bean.getType());
                    String mUserID = String.valueOf(bean.getUser().getUser_id());
                    //取Md5
                    String md5 = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPwdMap(isFollow, mUserID, timestamp)));
                    getPresenter().addGuanzhu(isFollow, mUserID, timestamp, md5, UserConfig.getUserKey());
                }

            }
        });

        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        //3.创建PopupWindow实例
        window = new PopupWindow();
        //4.给弹窗添加布局
        window.setContentView(popupView);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events such as back.
        window.setFocusable(true);
        //5.给弹窗添加背景颜色极其透明度
        ColorDrawable dw = new ColorDrawable(0x0000000);
        window.setBackgroundDrawable(dw);
        //6.设置弹窗位置
        window.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }


    @Override
    public void onRefresh() {
        // The page counter is reset first, so a later load-more starts again from the beginning.
        mNextRequestPage = 1;
        // The spinner is turned off at once rather than when the response arrives.
        mSwipeRefersh.setRefreshing(false);
        getPresenter().getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    /**
     * Builds the fields that are hashed for addGuanzhu: list_type is fixed to following, and
     * follow_type, user_id and timestamp come from the caller. HashMap order is undefined, so
     * callers pass the map through SinginUtils.orderByNum before hashing it.
     */
    public Map<String, String> setPwdMap(String isFollow, String userId, String timestamp) {

        Map<String, String> mMap = new HashMap<>();
        mMap.put("list_type", "following");
        mMap.put("follow_type", isFollow);
        mMap.put("user_id", userId);
        mMap.put("apitoken", "YOUR_API_TOKEN");
        mMap.put("timestamp", timestamp);

        return mMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on each resume, so returning from a profile or from sign-in shows the
        // current follow states.
        getPresenter().getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());


        // This page name must match the one ended in onPause.
        MobclickAgent.onPageStart("粉丝列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the Umeng page and session that onResume started.
        MobclickAgent.onPageEnd("粉丝列表");
        MobclickAgent.onPause(this);
    }


}
