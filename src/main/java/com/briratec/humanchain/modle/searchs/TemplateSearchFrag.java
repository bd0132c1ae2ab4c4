/*
 * Shows the template tab of search results: it queries GoodsModle.search with type "template" and
 * lists the MaterialBean results in a PictureAdapter, with swipe-to-refresh and pages of 10.
 * finishCreateView reads the key from SearchAct, builds the list, its empty and error views and
 * its listeners, then loads page 1. getData replaces or appends results, and the number that came
 * back sets the load-more footer. Tapping an item opens TemplateDetailsAct.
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

public class TemplateSearchFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;

    /**
     * Page number for the next load-more; it goes up after each successful response and is reset
     * to 1 in onRefresh.
     */
    private int mNextRequestPage = 1;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    PictureAdapter mAdapter;
    private View notDataView;
    private View errorView;

    String search;

    public static TemplateSearchFrag newInstance() {
        return new TemplateSearchFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_other_search;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The cast throws ClassCastException if the host activity is not SearchAct.
        search = ((SearchAct) getActivity()).getKey();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        mRefershLayout.setRefreshing(true);
        isAddScrollLis(mRecycleView);
        mAdapter = new PictureAdapter();
        mRecycleView.setAdapter(mAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        TextView tvHint = notDataView.findViewById(R.id.tv_empty_info);
        tvHint.setText("很遗憾没找到您想要的资源\n您可以换个关键词试试…");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener((v) -> {
            // Retry turns the spinner back on itself, because getData only ever turns it off.
            mRefershLayout.setRefreshing(true);
            getData(true, 1, 10,search);
        });
        mAdapter.setEmptyView(notDataView);



        //item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean mMaterialBeans = mAdapter.getItem(position);
            // Sets the license on the bean the adapter holds before that bean goes to the details
            // screen.
            mMaterialBeans.setLicense("标准授权");
            startActivity(TemplateDetailsAct.newIntent(getActivity(), mMaterialBeans));
        });

        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10,search);
        }, mRecycleView);



        //item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This second registration replaces the listener above, so a tap opens
            // TemplateDetailsAct with the bean as it is and sets no license.
            MaterialBean materialBean = mAdapter.getItem(position);
            startActivity(TemplateDetailsAct.newIntent(getActivity(), materialBean));
        });

        getData(true, 1, 10,search);
    }


    public void getData(boolean isRefresh, int page, int pageSize,String key) {
        GoodsModle.search( page, pageSize, key, "template","")
                .subscribe(new BeanSubscriber(getActivity()) {
            @Override
            public void onSuccess(String o) {
                SearchBeans bean = new Gson().fromJson(o, SearchBeans.class);
                // Goes up after every success, so once page 1 loads, the next load-more asks for
                // page 2.
                mNextRequestPage++;
                // Number of templates returned; a null list counts as 0.
                int code = bean.getTemplate() == null ? 0 : bean.getTemplate().size();
                if (isRefresh) {
                    mAdapter.setNewData(bean.getTemplate());
                } else {
                    if (code > 0) {
                        mAdapter.addData(bean.getTemplate());
                    }
                }
                // Fewer than 10 items ends paging. On refresh, 1-9 items show the end footer,
                // while 0 items pass true to hide it so the empty view stands alone. A short
                // load-more page shows the end footer. A full page of 10 calls loadMoreComplete
                // and keeps paging on.
                if (code < 10) {
                    if (isRefresh) {
                        if (code > 0 && code < 10) {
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
                mAdapter.loadMoreFail();
                // After a failure the error view becomes the empty view, and tapping it reloads
                // page 1.
                mAdapter.setEmptyView(errorView);
                mRefershLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset so that the success handler moves it to 2 for the next load-more.
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10, search);
    }

    /**
     * Left empty, since the first load runs from finishCreateView.
     */
    @Override
    protected void lazyLoad() {

    }
}
