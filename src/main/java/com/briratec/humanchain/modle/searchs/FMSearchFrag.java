/*
 * Shows keyword search results for one category as a paged list with pull-to-refresh and load-more
 * on scroll. The keyword comes from the host SearchAct when the view is created. Refresh and the
 * error view request page 1, while load-more requests the page held in mNextRequestPage, which
 * each successful reply advances. getData's callbacks decide whether a reply replaces or extends
 * the list. They also pick which of the loading, no-result or error views the adapter shows while
 * the list is empty, and whether more pages may be requested.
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
import com.briratec.humanchain.modle.fm.FMDetailsAct;

public class FMSearchFrag extends RxBaseLazyFragment {
    @BindView(R.id.my_refershlayout)
    SmartRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    private View loadView;
    private View errorView;
    private View notDataView;
    SearchAdapter mAdapter;
    public static FMSearchFrag newInstance() {
        return new FMSearchFrag();
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    /**
     * Page to ask for on the next load-more. It is reset to 1 on pull-to-refresh and raised by one
     * on every successful reply, so once page 1 succeeds the next load-more asks for page 2, then
     * page 3.
     */
    private int mNextRequestPage = 1;


    String search;
    @Override
    public void finishCreateView(Bundle saveInstanceState) {
        // Read only once, here. The cast requires the fragment to be attached to SearchAct, and a
        // later change of key in the activity is not seen by this fragment.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This method makes no direct getData call, so the first page arrives through the refresh
        // listener registered on the next line.
        mRefershLayout.autoRefresh();
        mRefershLayout.setOnRefreshListener(refreshlayout -> {
            mNextRequestPage = 1;
            getData(true, 1, 10, search);
        });
        isAddScrollLis(mRecycleView);
        mAdapter = new SearchAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView textView = notDataView.findViewById(R.id.tv_empty_info);
        textView.setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(v -> getData(true, 1, 10, search));
        loadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        // loadView shows while the list is still empty before any reply; getData later swaps in
        // notDataView or errorView.
        mAdapter.setEmptyView(loadView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean materialBean = (MaterialBean) mAdapter.getData().get(position);
            startActivity(FMDetailsAct.newIntent(getActivity(), materialBean, false, ""));
        });
        mAdapter.setOnLoadMoreListener(() -> getData(false, mNextRequestPage, 10, search), mRecycleView);
    }





    public void getData(boolean isRefresh, int pageId, int pageSize, String keyword) {
        GoodsModle.search(pageId, pageSize, keyword, "audi", "").subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String bean) {
                SearchBeans searchBeans = new Gson().fromJson(bean, SearchBeans.class);
                mNextRequestPage++;
                int size;
                if (searchBeans.getAudi() == null)
                    size = 0;
                else size = searchBeans.getAudi().size();
                // Only a refresh swaps in notDataView; a load-more that returns nothing leaves
                // both the rows and the empty view untouched.
                if (isRefresh) {
                    if (size == 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    mAdapter.setNewData(searchBeans.getAudi());
                } else if (size > 0) {
                    mAdapter.addData(searchBeans.getAudi());
                }
                // A page shorter than 10 is taken as the last one. On refresh, 4 items end paging
                // with the end view shown, and 0 items end it with the end view hidden. On
                // load-more, any short page ends it with the end view shown. Exactly 10 items
                // leave load-more open. This literal 10 must match the pageSize that callers pass.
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
                // The error view appears only while the list has no items; rows already loaded
                // stay on screen after a failed load-more.
                mAdapter.setEmptyView(errorView);
                mRefershLayout.finishRefresh();
            }
        });

    }
}
