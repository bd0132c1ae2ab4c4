/*
 * Shows a paged, pull-to-refresh list of audio (FM) items for the user whose id arrives in the
 * "userId" argument, and opens an item's detail screen when it is tapped. finishCreateView sets up
 * the list, the empty and error views and the listeners. lazyLoad then loads page 1, and scrolling
 * to the end asks for later pages through getData. Every request path shares mNextRequestPage and
 * ends in getData's callback, which fills or extends the adapter, decides whether more pages may
 * follow and stops the refresh spinner. addCollect and unCollect call the collect endpoint for an
 * item and set its collect state and count from the reply's code.
 */
package com.briratec.humanchain.modle.mine.otheruser.shop;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.HomeBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.MsgBean;
import com.briratec.humanchain.entity.SearchBeans;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.searchs.SearchAdapter;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class UserAudioFragment extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwipeRefersh;

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    SearchAdapter mAdapter;

    /**
     * Page number the next load-more request sends. Each successful reply in getData raises it, so
     * after a refresh from 1 it is 2.
     */
    private int mNextRequestPage = 1;

    private View notDataView;

    private View errorView;

    String mUserId;

    public static UserAudioFragment newInstance() {
        return new UserAudioFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_shop;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Needs arguments holding "userId". newInstance sets none, so the caller must supply them,
        // or getArguments or the equals check below throws a NullPointerException.
        mUserId = getArguments().getString("userId");
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling so the list does not pass its scroll events to a scrolling
        // parent.
        mRecycleView.setNestedScrollingEnabled(false);
        mAdapter = new SearchAdapter();

        isAddScrollLis(mRecycleView);

        mRecycleView.setAdapter(mAdapter);

        mSwipeRefersh.setOnRefreshListener(this);

        // Inflated against the list's parent for its layout params but not attached. The adapter
        // shows it only while its data list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new,
                (ViewGroup) mRecycleView.getParent(), false);
        TextView tv_empty_info = notDataView.findViewById(R.id.tv_empty_info);
        // Picks the empty-list text by whether the profile shown is the signed-in user's own: one
        // text when mUserId equals UserConfig's id, another for anyone else.
        if (mUserId.equals(UserConfig.getUserId())) {
            tv_empty_info.setText("您还没有上传FM");
        } else {
            tv_empty_info.setText("TA还没有上传FM");
        }

        errorView = getLayoutInflater().inflate(R.layout.list_loading_error,
                (ViewGroup) mRecycleView.getParent(), false);
        // Tapping the error view shows the spinner and reloads page 1 as a refresh.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefersh.setRefreshing(true);
                getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        });
        mAdapter.setEmptyView(notDataView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets a fixed license label on the adapter's own item before passing it to the
                // detail screen, so the change stays on the listed object.
                MaterialBean item = mAdapter.getItem(position);
                item.setLicense("标准授权");
                startActivity(FMDetailsAct.newIntent(getActivity(), item, false, ""));
            }
        });

        // The adapter calls this when the list is scrolled to its end and loading is not yet
        // marked finished. It requests the page held in mNextRequestPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false, String.valueOf(mNextRequestPage), String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        }, mRecycleView);

    }

    @Override
    protected void lazyLoad() {
        // The first load is a refresh of page 1 with a page size of 10.
        getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    /**
     * Builds a new map on each call holding the id as "audio_id", the second argument as
     * "collect_action" and a fixed "apitoken" value.
     */
    public Map<String, String> setPwdMap(String id, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("audio_id", id);
        params.put("collect_action", pwd);
        params.put("apitoken", "YOUR_API_TOKEN");
        return params;
    }

    @Override
    public void onRefresh() {
        // Restarts paging from page 1. The swipe spinner is hidden at once, and the list is
        // replaced when the reply arrives.
        mNextRequestPage = 1;
        mSwipeRefersh.setRefreshing(false);
        getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    /**
     * Requests one page of the user's "audi" items with the given page and size strings. isRefresh
     * decides whether the page replaces the list or is added to it.
     */
    private void getData(final boolean isRefresh, String page, String pageSize, String userId, String userKey) {
        GoodsModle.editorList(page, pageSize, "audi", userId, userKey)
                .subscribe(new BeanSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        int size = 0;
                        SearchBeans searchBeans = new Gson().fromJson(response, SearchBeans.class);

                        // Raised on every successful reply, refresh or not.
                        mNextRequestPage = mNextRequestPage + 1;

                        // A missing list counts as zero items, which leads to loadMoreEnd below.
                        if (searchBeans.getAudi() != null) {
                            size = searchBeans.getAudi().size();
                        }

                        if (isRefresh) {
                            mAdapter.setNewData(searchBeans.getAudi());
                        } else {
                            // On load-more, an empty page leaves the list untouched.
                            if (size > 0) {
                                mAdapter.addData(searchBeans.getAudi());
                            }
                        }

                        // Fewer than 10 items means no later page. For example, a refresh
                        // returning 4 items shows them with the end footer (loadMoreEnd(false)).
                        // One returning 0 hides the footer (loadMoreEnd(true)) so only the empty
                        // view shows. A page of exactly 10 calls loadMoreComplete, so the next
                        // scroll to the end asks for page 2.
                        if (size < 10) {
                            if (isRefresh) {
                                if (size > 0 && size < 10) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        mSwipeRefersh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the pending load-more as failed and swaps the empty view for the
                        // retry view, which shows only while the list holds no items.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mSwipeRefersh.setRefreshing(false);
                    }
                });
    }

    /**
     * Sends the collect request for the item's audio id with the caller's time and sign. Code 0
     * sets the item's collect state to 1 and shows the server message with the selected icon. Any
     * other code sets state 2, lowers the collect count by one and redraws the list.
     */
    public void addCollect(HomeBean.FeaturedFree featuredFree, String userId, String userKey, String time, String sign) {
        GoodsModle.addCollect(String.valueOf(featuredFree.getAudio_id()), userId, userKey, time, sign)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        MsgBean msgBean = new Gson().fromJson(response, MsgBean.class);
                        if (msgBean.getCode() == 0) {
                            featuredFree.setIsCollect(1);
                            ToastUtils.toastMessage(getActivity(), R.mipmap.ic_collect_selected, msgBean.getData().getMsg());
                        } else {
                            featuredFree.setIsCollect(2);
                            featuredFree.setCollect_count(featuredFree.getCollect_count() - 1);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.toastMessage(getActivity(), R.mipmap.ic_hart_bad, msgBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(getActivity(), e.toString());
                    }
                });
    }

    /**
     * Reply code 0 only shows the server message. Any other code sets the item's collect state to
     * 1, raises its count by one and redraws the list. Failures go only to the base subscriber's
     * onError.
     */
    public void unCollect(HomeBean.FeaturedFree featuredFree, String userId, String userKey, String time, String sign) {
        GoodsModle.addCollect(String.valueOf(featuredFree.getAudio_id()), userId, userKey, time, sign)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String response) {
                        MsgBean msgBean = new Gson().fromJson(response, MsgBean.class);
                        if (msgBean.getCode() == 0) {
                            ToastUtils.show(getActivity(), msgBean.getData().getMsg());
                        } else {
                            featuredFree.setIsCollect(1);
                            featuredFree.setCollect_count(featuredFree.getCollect_count() + 1);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.show(getActivity(), msgBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to Umeng analytics under a fixed name. onPause ends the same name, so
        // the two strings must stay equal.
        MobclickAgent.onPageStart("UserAudioFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserAudioFragment");
    }

}
