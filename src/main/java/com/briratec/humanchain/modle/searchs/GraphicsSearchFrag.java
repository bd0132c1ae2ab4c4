/*
 * Lists graphical search results for the keyword taken from SearchAct, using a SwipeRefreshLayout
 * as the pull-to-refresh control. finishCreateView wires the adapter, the empty and error views
 * and the listeners, then fetches page 1 directly. onRefresh and the error view fetch page 1
 * again, and load-more fetches mNextRequestPage. Each successful reply advances that page counter
 * and tells the adapter whether more pages may follow.
 */
package com.briratec.humanchain.modle.searchs;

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
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

public class GraphicsSearchFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    private View errorView;
    private View notDataView;
    PictureAdapter mAdapter;

    public static GraphicsSearchFrag newInstance() {
        return new GraphicsSearchFrag();
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    /**
     * Next page for load-more, reset to 1 in onRefresh and raised by one after every successful
     * reply, empty or not.
     */
    private int mNextRequestPage = 1;
    String search;

    @Override
    public void finishCreateView(Bundle saveInstanceState) {

        // Read only once; the cast requires the host activity to be SearchAct.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        // setRefreshing(true) only shows the spinner. SwipeRefreshLayout does not call onRefresh
        // for it, which is why getData is called directly at the end of this method.
        mRefershLayout.setRefreshing(true);
        isAddScrollLis(mRecycleView);
        mAdapter = new PictureAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(v -> {
            mRefershLayout.setRefreshing(true);
            getData(true, 1, 10, search);
        });
        // Set before any reply, so the no-result text is what shows while the list is empty,
        // including while page 1 is still loading.
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = mAdapter.getItem(position);
            materialBean.setLicense("标准授权");
            startActivity(TemplateDetailsAct.newIntent(getActivity(), materialBean));
        });

        mAdapter.setOnLoadMoreListener(() -> getData(false, mNextRequestPage, 10, search), mRecycleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = mAdapter.getItem(position);
            startActivity(TemplateDetailsAct.newIntent(getActivity(), materialBean));
        });
        // Loads the first page. mNextRequestPage is still 1 here, and a successful reply raises it
        // to 2.
        getData(true, 1, 10, search);
    }







     public void getData(boolean isRefresh, int pageId, int pageSize, String keyword) {
        GoodsModle.search(pageId, pageSize, keyword, "graphical", "").subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String bean) {
                SearchBeans searchBeans = new Gson().fromJson(bean, SearchBeans.class);
                mNextRequestPage++;
                int size;
                if (searchBeans.getGraphical() == null)
                    size = 0;
                else size = searchBeans.getGraphical().size();
                // No empty-view swap happens here, so an empty refresh shows whichever empty view
                // was set last: notDataView at first, errorView after a failure.
                if (isRefresh) {
                    mAdapter.setNewData(searchBeans.getGraphical());
                } else if (size > 0) {
                    mAdapter.addData(searchBeans.getGraphical());
                }
                // Short-page rule: a refresh with 3 items ends paging with the end view shown, 0
                // items ends it with the end view hidden, and any short load-more page ends it
                // with the end view shown. 10 items keep load-more open.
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
                mRefershLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // mNextRequestPage is not advanced on failure, so the next load-more asks for the
                // same page again.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mRefershLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts paging so a pull reloads from page 1; the reply's setNewData then replaces the
        // whole list.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10, search);
    }
}
