/*
 * Pages product search results for the keyword taken from SearchAct, fetching page 1 on
 * pull-to-refresh and the page in mNextRequestPage on load-more. While the list is empty, the
 * adapter shows the logo loading view until a reply arrives. After that it shows the no-result
 * view after an empty refresh, or the error view after a failure. Tapped items open
 * PictureDetailsAct.
 */
package com.briratec.humanchain.modle.searchs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseLazyFragment;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;

public class PictureSearchFrag extends RxBaseLazyFragment {
    @BindView(R.id.my_refershlayout)
    SmartRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    private View loadView;
    private View errorView;
    private View notDataView;
    PictureAdapter mAdapter;

    public static PictureSearchFrag newInstance() {
        return new PictureSearchFrag();
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    /**
     * Next page for load-more, reset to 1 on pull-to-refresh. For example, refresh answers page 1,
     * so load-more asks for page 2. If page 2 fails, the counter stays at 2 and the retry asks for
     * page 2 again.
     */
    private int mNextRequestPage = 1;
    String search;
    @Override
    public void finishCreateView(Bundle saveInstanceState) {

        // Read only once; the cast requires the fragment to be attached to SearchAct.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No direct getData call follows in this method; the first page comes from the refresh
        // listener registered on the next line.
        mRefershLayout.autoRefresh();
        mRefershLayout.setOnRefreshListener(refreshlayout -> {
            mNextRequestPage = 1;
            getData(true, 1, 10, search);
        });
        isAddScrollLis(mRecycleView);
        mAdapter = new PictureAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(v -> {
            // autoRefresh starts the refresh listener, which also calls getData for page 1. This
            // direct call can then send a second request for the same page; each reply sets
            // mNextRequestPage from the page it answers.
            mRefershLayout.autoRefresh();
            getData(true, 1, 10, search);
        });

        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        // Stays the empty view until getData replaces it with notDataView or errorView.
        mAdapter.setEmptyView(loadView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = (MaterialBean) mAdapter.getData().get(position);
            startActivity(PictureDetailsAct.newIntent(getActivity(), materialBean,false));
        });
        mAdapter.setOnLoadMoreListener(() -> getData(false, mNextRequestPage, 10, search), mRecycleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = mAdapter.getItem(position);
            // Changes the adapter's own item object before opening details, so the license text
            // stays on that list entry afterwards.
            materialBean.setLicense("标准授权");
            startActivity(PictureDetailsAct.newIntent(getActivity(), materialBean,false));
        });
    }




    public void getData(boolean isRefresh, int pageId, int pageSize, String keyword) {
        // The rows are read from the product field of the reply, and the same last argument is
        // sent with every page.
        GoodsModle.search(pageId, pageSize, keyword, "product", "1,2,3").subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String bean) {
                SearchBeans searchBeans = new Gson().fromJson(bean, SearchBeans.class);
                // Set to the page after the one received on each success, empty pages included.
                mNextRequestPage = pageId + 1;
                int size;
                if (searchBeans.getProduct() == null)
                    size = 0;
                else size = searchBeans.getProduct().size();
                if (isRefresh) {
                    // Only a refresh swaps in notDataView; an empty load-more page leaves the rows
                    // and the empty view as they are.
                    if(size==0){
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(searchBeans.getProduct());
                } else if (size > 0) {
                    mAdapter.addData(searchBeans.getProduct());
                }
                // A page shorter than 10 ends paging. A refresh of 6 items shows the end view, a
                // refresh of 0 hides it, and a short load-more shows it. A full page of 10 keeps
                // load-more open. This 10 must match the pageSize that callers pass.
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
                mRefershLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mAdapter.loadMoreFail();
                // The error view appears only while the list is empty; rows from earlier pages
                // stay visible after a failed load-more.
                mAdapter.setEmptyView(errorView);
                mRefershLayout.finishRefresh();
            }
        });
    }
}
