/*
 * Shows a paged, pull-to-refresh list of "picture" search results in a PictureAdapter.
 * finishCreateView sets up the list, the empty and error views and the load-more callback, then
 * requests the first page. getData fetches 10 items and either replaces the list (refresh) or
 * appends to it, then sets the load-more footer from the item count. mNextRequestPage is shared by
 * the load-more callback and getData: onRefresh resets it to 1, and every successful response
 * moves it on by one.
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
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.searchs.PictureAdapter;

public class CloudPictureFrag extends RxBaseLazyFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;

    PictureAdapter mAdapter;

    /**
     * Page the next load-more requests; it becomes 2 after the first page succeeds and grows by
     * one per success.
     */
    private int mNextRequestPage = 1;
    private View notDataView;
    private View errorView;

    public static CloudPictureFrag newInstance() {
        CloudPictureFrag view = new CloudPictureFrag();
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        // Shows the spinner for the first request made at the end of this method; both getData
        // callbacks turn it off.
        mRefershLayout.setRefreshing(true);

        mAdapter = new PictureAdapter();
        mRecycleView.setAdapter(mAdapter);

        // Uses the list's parent only for layout params (attachToRoot false); the adapter displays
        // this view whenever it holds no items.
        notDataView = getLayoutInflater()
                .inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_empty_info)).setText("店铺暂无商品");
        errorView = getLayoutInflater()
                .inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(v -> {
        });
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

        });
        // Runs when the list reaches its end and requests page mNextRequestPage, e.g. page 3 after
        // two successful pages.
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10);
        }, mRecycleView);

        getData(true, 1, 10);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * refesh true replaces the list, false appends; the last-page test compares against a fixed
     * 10, matching the size both callers pass.
     */
    public void getData(boolean refesh, int page, int size) {
        GoodsModle.search(page, size, "1", "picture", "")
                .subscribe(new BeanSubscriber(getActivity()) {

                    @Override
                    public void onSuccess(String data) {
                        SearchBeans searchBeans = new Gson().fromJson(data, SearchBeans.class);
                        // Incremented on every success, refresh included, which keeps the counter
                        // one ahead of the page just loaded.
                        mNextRequestPage++;

                        // A missing list counts as zero items.
                        int sizes = searchBeans.getPicture() == null ? 0 : searchBeans.getPicture().size();

                        if (refesh) {
                            mAdapter.setNewData(searchBeans.getPicture());
                        } else {
                            if (sizes > 0) {
                                mAdapter.addData(searchBeans.getPicture());
                            }
                        }
                        // Fewer than 10 items means no further page. A refresh with 0 items passes
                        // true to loadMoreEnd, hiding the footer so the empty view stands alone; a
                        // refresh with 1 to 9 items, or any short load-more, keeps the end footer
                        // shown. A full page of 10 calls loadMoreComplete so scrolling can load
                        // the next page.
                        if (sizes < 10) {
                            if (refesh) {
                                if (sizes > 0 && sizes < 10) {//只有一页数据，显示没有更多数据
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
                        mRefershLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the pending load-more as failed and makes the error layout the
                        // empty view, so an empty list shows it from now on.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mRefershLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts paging; page 1 is requested directly below, and success moves the counter to 2.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10);
    }
}
