/*
 * Lists the user's team members ten rows per page, with pull-to-refresh, load-more and a
 * tap-to-retry error view, plus an invite button that leads to sign-in or the invitation screen.
 * finishCreateView wires the list, inflates the loading, empty and error views, and requests page
 * 1. Each load goes through getData. With caching true it replaces the list from page 1; with
 * false it appends a page. The response then sets the next page, the load-more footer state and
 * the empty view.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entitys.MyTeamBean;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.mine.logins.SignInAct;

/**
 * 我的团队
 */

public class MyTeamFragment extends RxBaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mRefershLayout;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.btn_invitation_friends)
    TextView mBtnInvitationFriends;

    MyTeamAdp                       mAdapter;
    String                          mType;
    /**
     * The next page to ask for; every success moves it past the page loaded, whether or not any
     * rows came back.
     */
    private int mNextRequestPage = 1;
    private View notDataView;
    private View errorView;
    private View loadView;

    public static MyTeamFragment newInstance(){
        MyTeamFragment newInstance = new MyTeamFragment();
        return newInstance;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.my_team_frag;
    }

    @Override
    public void finishCreateView(Bundle state) {

        mBtnInvitationFriends.setVisibility(View.VISIBLE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        mRefershLayout.setRefreshing(true);
        mAdapter = new MyTeamAdp();
        mRecycleView.setAdapter(mAdapter);
        // The three empty-state views are inflated against the list's parent for layout params but
        // not attached; the adapter holds whichever one was set last.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("暂无成员");

        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view retries from page 1 with the spinner on.
        errorView.setOnClickListener(v -> {
            mRefershLayout.setRefreshing(true);
            getData(true, 1, 10);
        });

        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);

        // The logo view stands in while the first request is pending; getData later swaps it for
        // notDataView or errorView.
        mAdapter.setEmptyView(loadView);

        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10);
        }, mRecycleView);
        getData(true, 1, 10);
    }

    @OnClick(R.id.btn_invitation_friends)
    void onClick(View view){
        int viewId = view.getId();
        if (viewId == R.id.btn_invitation_friends) {
            MobclickAgent.onEvent(getActivity(),"myProfile_2_0","邀请好友");
            if (UserConfig.isLogin()) {

                startActivity(com.briratec.humanchain.modle.mine.vip.InvitationFriendsAct.Companion.newIntent(getActivity()));
            } else {
                startActivity(SignInAct.newIntent(getActivity()));
            }
        }
    }



    /**
     * pageSize goes to the server, but the end-of-list test below uses the literal 10, so every
     * caller passes 10 and changing one means changing the other.
     */
    private void getData(boolean caching, int pageIndex, int pageSize) {
        GoodModle.INSTANCE.myTeamAll(pageIndex, pageSize)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson =new Gson();
                        MyTeamBean bean =  gson.fromJson(data, MyTeamBean.class);
                        // Example: a refresh of page 1 sets the next page to 2; a load-more then
                        // moves it from 2 to 3, incrementing the field rather than using
                        // pageIndex.
                        mNextRequestPage = caching ? pageIndex + 1 : mNextRequestPage + 1;
                        int length = 0;
                        if(bean.getData() == null){

                        }else{
                            length = bean.getData().size();
                        }
                        if (caching) {
                            if (length == 0) {
                                mAdapter.setEmptyView(notDataView);
                            }
                            mAdapter.setNewData(bean.getData());
                        } else {
                            if (length > 0) {
                                mAdapter.addData(bean.getData());
                            }
                        }

                        // Fewer than 10 rows marks the last page. Example: a refresh returning 4
                        // rows ends with the footer kept; a refresh returning 0 hides it; a
                        // load-more returning 0 to 9 rows keeps it. Exactly 10 rows marks the load
                        // complete, so the next scroll asks for more.
                        if(length < 10 ){
                            if (caching) {
                                if (length > 0 && length < 10) {
                                    mAdapter.loadMoreEnd(false);//加载完毕后不隐藏
                                } else {
                                    mAdapter.loadMoreEnd(true);//加载完毕后隐藏
                                }
                            }else {
                                mAdapter.loadMoreEnd(false);//加载完毕后不隐藏
                            }
                        }else {
                            mAdapter.loadMoreComplete();
                        }
                        // 当数据为0时必须要放在下面
                        if (length == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }

                        mRefershLayout.setRefreshing(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mRefershLayout.setRefreshing(false);
                    }
                    @Override
                    public void onFail(int status, String message) {
                        super.onFail(status, message);
                    }
                });

    }

    @Override
    public void onRefresh() {
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10);
    }
}
