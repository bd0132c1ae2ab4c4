/*
 * Shows blog search results as a paged list with swipe refresh and load more, ten per page. It
 * requests page 1 straight from finishCreateView rather than from lazyLoad, and it calls
 * GoodsModle.search with fixed arguments instead of a category. Each success advances
 * mNextRequestPage, which load more then asks for. Refresh and the error view start over at page
 * 1.
 */
package com.briratec.humanchain.modle.cloud;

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
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.entity.SearchBlogBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.searchs.BlogAdapter;

public class CloudBlogFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;

    private int mNextRequestPage = 1;
    private View notDataView;
    private View errorView;

    BlogAdapter mAdapter;

    public static CloudBlogFrag newInstance() {
        return new CloudBlogFrag();
    }

    @Override
    public void finishCreateView(Bundle state) {

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        mRefershLayout.setRefreshing(true);
        mAdapter = new BlogAdapter();
        mRecycleView.setAdapter(mAdapter);

        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView msg = notDataView.findViewById(R.id.tv_empty_info);
        msg.setText("店铺暂无商品");
        // errorView retries as a refresh of page 1. It becomes the empty view only after a request
        // has failed.
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(view -> {
            getData(true, 1, 10);
        });

        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        // Load more appends the page held in mNextRequestPage to the adapter.
        mAdapter.setOnLoadMoreListener(() -> {

            getData(false, mNextRequestPage, 10);
        }, mRecycleView);
        getData(true, 1, 10);
    }


    public void getData(boolean isReferter, final int page, final int pagesize) {

        // The fixed arguments are passed unchanged, and only page and page size vary between
        // calls.
        GoodsModle.search(page, pagesize, "1", "blog", "")
                .subscribe(new BeanSubscriber(getActivity()) {

                    @Override
                    public void onSuccess(String baen) {
                        SearchBlogBean materialBean = new Gson().fromJson(baen, SearchBlogBean.class);
                        mNextRequestPage++;

                        // A missing blog list counts as 0 items. On refresh it still replaces the
                        // data, and on load more nothing is appended.
                        int size = materialBean.getBlog() == null ? 0 : materialBean.getBlog().size();
                        if (isReferter) {
                            mAdapter.setNewData(materialBean.getBlog());
                        } else {
                            if (size > 0)
                                mAdapter.addData(materialBean.getBlog());
                        }
                        // Fewer than 10 items closes load more. A refresh of 3 blogs ends with the
                        // end footer shown. A refresh of 0 hides the footer, so only the empty
                        // view remains. A load more of under 10 shows the end footer. A full 10
                        // leaves load more open.
                        if (size < 10) {
                            if (isReferter) {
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
                        // The spinner is turned off only after the list and footer state have been
                        // updated.
                        mRefershLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure marks the load more footer failed and switches the empty view
                        // to errorView for a retry.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mRefershLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    public void onRefresh() {

        // The counter resets and the spinner closes before page 1 is fetched. The success callback
        // then moves the counter to 2.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }
}
