/*
 * Lists one user's "template" items in pages of 10, with pull-to-refresh and load-more, for the
 * user id given in the fragment arguments. finishCreateView sets up the adapter, the empty and
 * error views, and the listeners. Every load path funnels into getData, which replaces the list on
 * a refresh and appends on load-more. mNextRequestPage is the paging cursor shared by these paths:
 * onRefresh resets it to 1, and each successful response increments it. addCollect and unCollect
 * update a FeaturedFree item's collect flag and count from the server's response code.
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
import com.briratec.humanchain.modle.searchs.SearchAdapter;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;
import com.briratec.humanchain.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TemplateFragment extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwipeRefersh;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;


    SearchAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * Next page for load-more. It begins at 1 and rises by one on each successful response, so it
     * is 2 after the initial page-1 load.
     */
    private int mNextRequestPage = 1;
    /**
     * Id of the listed user, taken from the "userId" argument. Comparing it with the signed-in
     * user's id decides the empty-list wording.
     */
    String mUserId;

    /**
     * Returns a fragment without arguments. Callers must attach a Bundle holding "userId" before
     * the view is created, because finishCreateView dereferences it.
     */
    public static TemplateFragment newInstance() {
        return new TemplateFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_shop;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mUserId = getArguments().getString("userId");
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setNestedScrollingEnabled(false);
        mAdapter = new SearchAdapter();
        isAddScrollLis(mRecycleView);
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefersh.setOnRefreshListener(this);

        // Inflated with the RecyclerView's parent for layout params but not attached to it. The
        // adapter shows it whenever its data is empty.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView view=notDataView.findViewById(R.id.tv_empty_info);

        // Own page gets the first-person message, another user's page gets the "TA" one. A null
        // mUserId throws here.
        if(mUserId.equals(UserConfig.getUserId())){
            view.setText("您还没有上传模板");
        }else{
            view.setText("TA还没有上传模板");
        }


        // Replaces the empty view after a failed load. A tap shows the spinner and reloads page 1
        // as a refresh.
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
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
                // Every opened item is labeled with the standard-authorization license before
                // being passed to the details screen.
                MaterialBean materialBean = mAdapter.getItem(position);
                materialBean.setLicense("标准授权");
                startActivity(TemplateDetailsAct.newIntent(getActivity(), materialBean));
            }
        });
        // Bound to mRecycleView. Each trigger asks for mNextRequestPage with a page size of 10 and
        // appends the result.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false, String.valueOf(mNextRequestPage), String.valueOf(10), mUserId, UserConfig.getUserKey());
            }
        }, mRecycleView);
    }

    @Override
    protected void lazyLoad() {
        // Initial load of page 1 when the lazy base fires. On success the cursor moves from 1 to
        // 2.
        getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    /**
     * Returns a map holding audio_id, collect_action and apitoken entries for a collect request.
     */
    public Map<String, String> setPwdMap(String id, String collectAction) {
        Map<String, String> map = new HashMap<>();
        map.put("audio_id", id);
        map.put("collect_action", collectAction);
        //添加apitoken
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Back to 1, so once page 1 succeeds the next load-more requests page 2. The spinner is
        // cleared now, and again in getData's callbacks.
        mNextRequestPage = 1;
        mSwipeRefersh.setRefreshing(false);
        getData(true, "1", String.valueOf(10), mUserId, UserConfig.getUserKey());
    }

    /**
     * The "template" category selects this list on the server. The hard-coded 10 in the end check
     * must agree with the number passed in, or the last page is detected wrongly.
     */
    private void getData(final boolean isRefresh, String page, String number, String userId, String token) {
        GoodsModle.editorList(page, number, "template", userId, token)
                .subscribe(new BeanSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String string) {
                        SearchBeans searchBeans = new Gson().fromJson(string, SearchBeans.class);
                        // Bumped on every success, even when the page is empty. A null template
                        // list is treated as 0 items, so nothing is appended.
                        mNextRequestPage++;
                        int size = searchBeans.getTemplate() == null ? 0 : searchBeans.getTemplate().size();
                        if (isRefresh) {
                            mAdapter.setNewData(searchBeans.getTemplate());
                        } else {
                            if (size > 0) {
                                mAdapter.addData(searchBeans.getTemplate());
                            }
                        }
                        // Under 10 items marks the last page. A refresh with 6 calls
                        // loadMoreEnd(false), which shows the end footer. A refresh with 0 calls
                        // loadMoreEnd(true), which hides it behind the empty view. A load-more
                        // with 2 calls loadMoreEnd(false). A full 10 calls loadMoreComplete, which
                        // keeps load-more enabled.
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
                        // Footer is marked failed. The empty view becomes errorView, so an empty
                        // list offers a retry.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mSwipeRefersh.setRefreshing(false);

                    }
                });
    }

    /**
     * Posts a collect request for the item's audio id. Code 0 sets the flag to 1 and toasts with
     * the selected icon. Otherwise the flag becomes 2, collect_count drops by one, the list
     * redraws and the error message is toasted. A failed request toasts the throwable.
     */
    public void addCollect(HomeBean.FeaturedFree featuredFree, String audio_id, String collectAction, String userId, String token) {
        GoodsModle.addCollect(String.valueOf(featuredFree.getAudio_id()), audio_id, collectAction, userId,
                token)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String t) {
                        MsgBean msgBean = new Gson().fromJson(t, MsgBean.class);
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
     * Uses the same addCollect request. Code 0 only toasts. Other codes restore the flag to 1, add
     * one to collect_count and redraw the list. Errors are left to the base subscriber.
     */
    public void unCollect(HomeBean.FeaturedFree featuredFree, String audio_id, String collectAction, String userId, String token) {
        GoodsModle.addCollect(String.valueOf(featuredFree.getAudio_id()), audio_id, collectAction, userId,
                token)
                .subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(String t) {
                        MsgBean msgBean = new Gson().fromJson(t, MsgBean.class);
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
        // Paired start and end events, named after the class, in onResume and onPause bracket the
        // time the page is visible for MobclickAgent.
        MobclickAgent.onPageStart("TemplateFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TemplateFragment");
    }
}
