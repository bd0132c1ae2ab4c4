/*
 * Shows a paged, pull-to-refresh list of search results for the "audi" type in a PictureAdapter.
 * finishCreateView sets up the list, the empty and error views and the load-more callback, then
 * requests page 1. getData fetches a page of 10 and either replaces the list (refresh) or appends
 * to it. It then sets the load-more footer from how many items came back. mNextRequestPage is
 * shared by the load-more callback and getData: onRefresh resets it to 1, and each successful
 * response advances it by one.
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

public class CloudFMFrag extends RxBaseLazyFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;

    PictureAdapter mAdapter;

    /**
     * Page the load-more callback asks for next: 1 before any response, 2 after the first page
     * succeeds, and so on.
     */
    private int mNextRequestPage = 1;
    private View notDataView;
    private View errorView;

    public static CloudFMFrag newInstance() {
        CloudFMFrag view = new CloudFMFrag();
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
        // Shows the spinner for the first load, which starts at the end of this method; getData
        // clears it on success or error.
        mRefershLayout.setRefreshing(true);

        mAdapter = new PictureAdapter();
        mRecycleView.setAdapter(mAdapter);

        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params without being added to it; the adapter shows it when the list has no
        // items.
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
        // Fires when the list scrolls to its end and requests the page after the last one loaded,
        // e.g. page 2 once the first page has succeeded.
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10);
        }, mRecycleView);

        getData(true, 1, 10);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * refesh true replaces the adapter's data, false appends to it; the end-of-list test uses a
     * fixed threshold of 10, the same size both callers pass.
     */
    public void getData(boolean refesh, int page, int size) {
        GoodsModle.search(page, size, "1", "audi", "")
                .subscribe(new BeanSubscriber(getActivity()) {

                    @Override
                    public void onSuccess(String data) {
                        SearchBeans searchBeans = new Gson().fromJson(data, SearchBeans.class);
                        // Advanced on every success, refresh included, so after page 1 loads the
                        // next load-more asks for page 2.
                        mNextRequestPage++;

                        // A missing list counts as zero items.
                        int sizes = searchBeans.getAudi() == null ? 0 : searchBeans.getAudi().size();

                        if (refesh) {
                            mAdapter.setNewData(searchBeans.getAudi());
                        } else {
                            if (sizes > 0) {
                                mAdapter.addData(searchBeans.getAudi());
                            }
                        }
                        // Fewer than 10 items marks the last page. On refresh, 0 items passes true
                        // to loadMoreEnd, which hides the footer so only the empty view shows; 1
                        // to 9 items keeps the end footer visible. On load more the end footer
                        // always stays visible. Example: a load-more returning 4 items appends
                        // them and ends paging, while one returning 10 calls loadMoreComplete so
                        // another page can load.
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
                        // Marks the pending load-more as failed and swaps in the error layout as
                        // the empty view, so from here an empty list shows the error layout.
                        mAdapter.loadMoreFail();
                        mAdapter.setEmptyView(errorView);
                        mRefershLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts paging; the request below asks for page 1 directly, and success moves the
        // counter to 2.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10);
    }
}
