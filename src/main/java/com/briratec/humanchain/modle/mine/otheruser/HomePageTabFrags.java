/*
 * Shows one user's list from GoodsModle.personalDataList with the "purchase" type, ten items per
 * request, for the user id taken from the fragment's arguments. finishCreateView sets up the
 * adapter, its load-more callback and a placeholder empty view, then requests page 1. Each later
 * load-more asks for mNextRequestPage. On success getData parses the JSON into MyShopBean,
 * replaces or appends rows, and tells the adapter whether more pages remain. On error it marks the
 * load as failed and swaps in the error view.
 */
package com.briratec.humanchain.modle.mine.otheruser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseFragment;
import com.briratec.humanchain.entity.MyShopBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class HomePageTabFrags extends RxBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;

    View errorView; //加载失败
    View loadView; //加载视图
    View notDataView; //暂无数据

    HomePageTabAdp mAdapter;
    /**
     * The next page to request. It moves on only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    int mNextRequestPage = 1;//pageIndex

    String mUserId = "";

    public static HomePageTabFrags newInstance() {
        return new HomePageTabFrags();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_shops;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Requires an arguments bundle. The id is read once here and reused for every page
        // request.
        mUserId = getArguments().getString("userId");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomePageTabAdp();
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setNestedScrollingEnabled(true);//重要
        // These views are inflated against the list's parent without attaching, so they take that
        // parent's layout params but appear only when passed to setEmptyView.
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecyclerView.getParent(), false);

        ((TextView) notDataView.findViewById(R.id.tv_empty_info)).setText("暂无数据");
        mAdapter.setLoadMoreView(new EndLoadMoreView());
        mAdapter.setOnLoadMoreListener(()->{
            getData(false, mNextRequestPage, 10, mUserId);
        }, mRecyclerView);

        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecyclerView.getParent(), false);
        // The logo view fills the empty slot while the first request is in flight. getData later
        // replaces it with notDataView or errorView.
        mAdapter.setEmptyView(loadView);
        getData(true, 1, 10, mUserId);

    }

    private void getData(boolean isRefresh, int page, int pageSize, String userId) {
        GoodsModle.personalDataList(page, pageSize, "purchase", userId).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String str) {
                MyShopBean bean = new Gson().fromJson(str, MyShopBean.class);

                // Incremented after every successful response, including the first page: after
                // page 1 loads, the next load-more asks for page 2.
                mNextRequestPage++;
                int size = bean.getData() == null ? 0 : bean.getData().size();
                if (isRefresh) {
                    if (size == 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(bean.getData());
                } else {
                    if (size > 0) {
                        mAdapter.addData(bean.getData());
                    }
                }

                // A page with fewer than 10 rows counts as the last one. On a refresh, 7 rows end
                // loading with loadMoreEnd(false) and 0 rows with loadMoreEnd(true). A full page
                // of 10 calls loadMoreComplete so that the next scroll can load more.
                if (size < 10) {
                    if (isRefresh) {
                        if (size == 0)
                            mAdapter.loadMoreEnd(true);
                        else if (size > 0 && size < 10)
                            mAdapter.loadMoreEnd(false);
                        else
                            mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }

                } else {
                    mAdapter.loadMoreComplete();
                }


                // An empty response sets the no-data view as the adapter's empty view on any
                // request, not only the first.
                if (size == 0) {
                    mAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // A failed request marks load-more as failed and sets the error view, whichever
                // page was being fetched.
                mAdapter.loadMoreFail();

                mAdapter.setEmptyView(errorView);

            }
        });
    }

    @Override
    public void onRefresh() {
    }
}
