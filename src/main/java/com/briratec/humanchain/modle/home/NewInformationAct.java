/*
 * Shows a pull-to-refresh, paged list of items for one category id taken from the launching
 * intent, fetching 10 per page through GoodModle and parsing the JSON reply with Gson. The first
 * load, swipe refresh and taps on the error view request page 1 and replace the list, while the
 * adapter's load-more callback requests mNextRequestPage and appends. mNextRequestPage is the
 * shared state: every successful reply increments it and onRefresh resets it to 1. Tapping a row
 * opens a detail screen picked by the item's category.
 */
package com.briratec.humanchain.modle.home;

import android.content.Context;
import android.content.Intent;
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
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

public class NewInformationAct extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ly_swipe_refersh)
    SwipeRefreshLayout mSwipeRefersh;
    @BindView(R.id.my_recyclerview)
    RecyclerView mRecyclerview;
    NewInformationAdp mAdapter;
    /**
     * Shown by the adapter while the list is empty; after a failed request errorView takes its
     * place.
     */
    private View notDataView;
    private View errorView;

    /**
     * Page for the next load-more; after the first page 1 reply it becomes 2, so scrolling down
     * asks for page 2.
     */
    private int mNextRequestPage = 1;
    String mCategoryId;

    public static Intent newIntent(Context context, String categoryId) {
        Intent intent = new Intent(context, NewInformationAct.class);
        // The "categoryId" key must match the one read in initViews.
        intent.putExtra("categoryId", categoryId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_information;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("新资讯");
        // getStringExtra yields null when the extra is absent; the value is passed unchanged to
        // every request.
        mCategoryId = getIntent().getStringExtra("categoryId");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefersh.setOnRefreshListener(this);
        // The spinner shows before the first request and is cleared in both onSuccess and onError.
        mSwipeRefersh.setRefreshing(true);
        addScrollLisenter(true, mRecyclerview);

        mAdapter = new NewInformationAdp();
        mRecyclerview.setAdapter(mAdapter);

        // Inflated against the list's parent only for layout params, not attached, because the
        // adapter places it itself.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecyclerview.getParent(), false);
        TextView tv = (TextView) notDataView.findViewById(R.id.tv_empty_info);

        tv.setText("暂无作品");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecyclerview.getParent(), false);
        // Retry always restarts from page 1 as a refresh.
        errorView.setOnClickListener(v -> {
            mSwipeRefersh.setRefreshing(true);
            getData(true, 1, 10, mCategoryId);
        });

        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnLoadMoreListener(() -> getData(false, mNextRequestPage, 10, mCategoryId), mRecyclerview);
        // Category 1 opens pictures, 2 or 3 templates, 4 FM, 9997 a ProductDetailsAct built from a
        // BlogBean filled with the item's audio id, cover and title; any other category does
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean item = mAdapter.getItem(position);
            if (item.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(this, item, false));
            } else if (item.getCategory() == 2 || item.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(this, item));
            } else if (item.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(this, item, false, ""));
            } else if (item.getCategory() == 9997) {
                BlogBean blogBean = new BlogBean();
                blogBean.setId(item.getAudio_id());
                blogBean.setBlog_image_src(item.getCover_image_src());
                blogBean.setTitle(item.getTitle());
                startActivity(ProductDetailsAct.newIntent(this, blogBean));
            }
        });

        getData(true, 1, 10, mCategoryId);
    }

    /**
     * isRefresh decides between replacing and appending the list, and how the load-more footer
     * ends.
     */
    private void getData(boolean isRefresh, int pagerNum, int pageSize, String categoryId) {
        GoodModle.INSTANCE.getNewInformationData(pagerNum, pageSize, categoryId).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String entity) {
                SearchBeans searchIndexBean = new Gson().fromJson(entity, SearchBeans.class);
                // Raised on every success, refreshes included, before the list is checked.
                mNextRequestPage++;
                // A null list counts as size 0.
                int size = searchIndexBean.getData().getProductorblog() == null ? 0 : searchIndexBean.getData().getProductorblog().size();
                // A refresh replaces the data even when empty; a load-more appends only non-empty
                // pages.
                if (isRefresh) {
                    mAdapter.setNewData(searchIndexBean.getData().getProductorblog());
                } else if (size > 0) {
                    mAdapter.addData(searchIndexBean.getData().getProductorblog());
                }
                // A short page means no more data. Refresh with 7 rows gives loadMoreEnd(false),
                // keeping the end footer; refresh with 0 gives loadMoreEnd(true), hiding it; a
                // full page of 10 gives loadMoreComplete so the next scroll loads again.
                if (size < 10) {
                    if (isRefresh) {
                        if (size > 0 && size < 10) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreEnd(true);//结束加载和隐藏footer布局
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
                mAdapter.loadMoreFail();
                // From here on an empty list shows the retry view.
                mAdapter.setEmptyView(errorView);
                mSwipeRefersh.setRefreshing(false);
            }


        });

    }


    @Override
    public void onRefresh() {
        // Reset so the next load-more after this refresh asks for page 2.
        mNextRequestPage = 1;
        mSwipeRefersh.setRefreshing(false);
        getData(true, 1, 10, mCategoryId);
    }

    @Override
    public void initToolBar() {

    }
}
