/*
 * Shows one category's items in a swipe-refresh list that pages ten at a time. finishCreateView
 * builds the adapter, the empty and error views, and the refresh, retry, load-more and item click
 * handlers that getData relies on. lazyLoad reads the category from the "type" argument and
 * fetches page 1. Every fetch goes through getData, which parses the JSON response into
 * SearchBeans and either replaces or appends rows, while mNextRequestPage tracks the page that
 * load-more asks for.
 */
package com.briratec.humanchain.modle.home;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.searchs.SearchBlogAdapter;

public class KnowledgeTabFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mRefershLayout;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    private int mNextRequestPage = 1;
    SearchBlogAdapter mAdapter;
    String mCategoryId;
    private View notDataView;
    private View errorView;

    public static KnowledgeTabFrag newInstance() {
        KnowledgeTabFrag fragment = new KnowledgeTabFrag();
        return fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mCategoryId = getArguments().getString("type");
        getArguments().getInt("position");
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefershLayout.setOnRefreshListener(this);
        // The spinner stays visible until the first response; getData turns it off on both success
        // and error.
        mRefershLayout.setRefreshing(true);
        mAdapter = new SearchBlogAdapter();
        mRecycleView.setAdapter(mAdapter);
        // Both placeholder views are inflated against the list's parent to get layout params, but
        // are not attached; getData hands one of them to the adapter as its empty view.
        notDataView = getLayoutInflater()
                .inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_empty_info)).setText("暂无相关资源");
        errorView = getLayoutInflater()
                .inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        errorView.setOnClickListener(view -> {
            mRefershLayout.setRefreshing(true);
            getData(true, 1, 10, mCategoryId);
        });
        mAdapter.setOnLoadMoreListener(() -> getData(false, mNextRequestPage, 10, mCategoryId), mRecycleView);
        // Item data is copied into a BlogBean, the type the details screen is started with,
        // mapping audio_id to id and the author fields to the user fields.
        mAdapter.setOnItemClickListener((adapter, view, p) -> {
            MaterialBean material = mAdapter.getItem(p);
            BlogBean blogBean = new BlogBean();
            blogBean.setId(material.getAudio_id());
            blogBean.setBlog_image_src(material.getCover_image_src());
            blogBean.setTitle(material.getTitle());
            blogBean.setUser_id(material.getAuthor_id());
            blogBean.setUser_name(material.getAuthor_name());
            blogBean.setUser_image_src(material.getAuthor_image_src());
            startActivity(ProductDetailsAct.newIntent(getActivity(), blogBean));
        });
    }

    @Override
    protected void lazyLoad() {
        mCategoryId = getArguments().getString("type");
        if (!TextUtils.isEmpty(mCategoryId)) {
            getData(true, 1, 10, mCategoryId);
        }
    }

    private void getData(boolean isRefresh, int page, int pageSize, String categoryId) {
        GoodsModle.getHomeCategoryList(page, pageSize, categoryId).subscribe(new BeanSubscriber(getActivity()) {

            @Override
            public void onSuccess(String t) {
                SearchBeans categorys = new Gson().fromJson(t, SearchBeans.class);
                // Counts every success, refresh included. After onRefresh resets it to 1, the
                // page-1 response moves it to 2, which is the page the next load-more requests.
                mNextRequestPage++;
                int size =0;
                if(categorys.getProductorblog() == null){
                    size=0;
                }else {
                    size = categorys.getProductorblog().size();
                }
                if (isRefresh) {
                    mAdapter.setNewData(categorys.getProductorblog());
                } else {
                    if (size > 0) {
                        mAdapter.addData(categorys.getProductorblog());
                    }
                }
                // Fewer than ten rows means there is no further page. A refresh with 4 rows ends
                // paging with the end footer shown, and a refresh with 0 rows ends it with the
                // footer hidden. A full page of 10 just completes the current load-more.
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
                // Zero rows, on a refresh or a load-more, installs the "no resources" placeholder.
                if (size == 0) {
                    mAdapter.setEmptyView(notDataView);
                }
                mRefershLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure marks the load-more footer as failed and swaps in the error view,
                // whose click reloads page 1.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mRefershLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        mNextRequestPage = 1;
        mRefershLayout.setRefreshing(false);
        getData(true, 1, 10, mCategoryId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge;
    }
}
