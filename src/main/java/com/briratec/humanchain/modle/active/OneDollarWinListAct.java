/*
 * Screen that lists paged MaterialBean items from GoodsModle.oneDollerWinList, with
 * pull-to-refresh and load-more. initViews wires the adapter, the error view and the click
 * routing, then requests page 1. getData merges each response into the adapter and advances
 * mNextRequestPage, which decides the page that the next load-more asks for. Refreshes replace the
 * list and load-more appends to it; the page size is 10 at every call site.
 */
package com.briratec.humanchain.modle.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.fm.FMDetailsAct;
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct;
import com.briratec.humanchain.modle.picture.PictureDetailsAct;
import com.briratec.humanchain.modle.searchs.PictureAdapter;
import com.briratec.humanchain.modle.template.TemplateDetailsAct;

/**
 * describe： 一元专区
 */
public class OneDollarWinListAct extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mListSwipeRefresh;
    @BindView(R.id.list_recyclerview)
    RecyclerView mListRecyclerView;

    /**
     * Inflated without being attached; it becomes the adapter's empty view only after a failed
     * request, and tapping it reloads page 1.
     */
    View errorView;

    PictureAdapter mAdapter;
    @BindView(R.id.top)
    View mTop;
    /**
     * Page number for the next load-more: onRefresh resets it to 1, and every successful response
     * advances it, whether it came from a refresh or a load-more.
     */
    int mNextRequestPage = 1;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, OneDollarWinListAct.class);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTop.setVisibility(View.VISIBLE);
        nvSetTitle("一元专区");
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new PictureAdapter();
        mListRecyclerView.setAdapter(mAdapter);
        mListSwipeRefresh.setOnRefreshListener(this);
        // The spinner is turned on up front because the getData call at the end of this method
        // starts the first load.
        mListSwipeRefresh.setRefreshing(true);
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mListRecyclerView.getParent(), false);
        errorView.setOnClickListener((View view) -> {
            mListSwipeRefresh.setRefreshing(true);
            getData(true, 1, 10);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false, mNextRequestPage, 10);
        }, mListRecyclerView);
//Item点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaterialBean bean = mAdapter.getItem(position);
            // Category 1 opens PictureDetailsAct, 4 opens FMDetailsAct, 9997 opens
            // ProductDetailsAct and 2 or 3 open TemplateDetailsAct; any other value does nothing.
            if (bean.getCategory() == 1) {
                startActivity(PictureDetailsAct.newIntent(this, bean, false));
            } else if (bean.getCategory() == 4) {
                startActivity(FMDetailsAct.newIntent(this, bean, false, ""));
            } else if (bean.getCategory() == 9997) {
                // ProductDetailsAct takes a BlogBean, so the needed fields are copied across, with
                // audio_id serving as the blog id.
                BlogBean blogBean = new BlogBean();
                blogBean.setId(bean.getAudio_id());
                blogBean.setBlog_image_src(bean.getCover_image_src());
                blogBean.setUser_image_src(bean.getAuthor_image_src());
                blogBean.setUser_id(bean.getUser_id());
                blogBean.setUser_name(bean.getAuthor_name());
                blogBean.setTitle(bean.getTitle());
                startActivity(ProductDetailsAct.newIntent(OneDollarWinListAct.this, blogBean));
            } else if (bean.getCategory() == 2 || bean.getCategory() == 3) {
                startActivity(TemplateDetailsAct.newIntent(this, bean));
            }
        });
        getData(true, 1, 10);
    }

    public void getData(boolean isRefresh, int index, int pageSize) {
        GoodsModle.oneDollerWinList(index, pageSize).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String t) {
                mListSwipeRefresh.setRefreshing(false);
                MaterialBean materialBean = new Gson().fromJson(t, MaterialBean.class);
                // Example: the first load fetches page 1 and moves this to 2, so the first
                // load-more asks for page 2.
                mNextRequestPage++;
                int size;
                // A null data list counts as zero items; on a refresh it is still handed to
                // setNewData.
                if (materialBean.getData() == null) {
                    size = 0;
                } else {
                    size = materialBean.getData().size();
                }
                if (isRefresh) {
                    mAdapter.setNewData(materialBean.getData());
                } else {
                    if (size > 0) {
                        mAdapter.addData(materialBean.getData());
                    }
                }

                // Fewer than 10 items means no further page. On a refresh, 0 items calls
                // loadMoreEnd(true) and 1 to 9 items calls loadMoreEnd(false); a short load-more
                // page always passes false. For example, a refresh returning 4 items passes false.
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
                    // A full page of 10 leaves load-more enabled for the next page.
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure marks the load-more as failed and installs errorView as the
                // adapter's empty view.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mListSwipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging, hides the swipe spinner at once rather than when the response arrives,
        // and reloads page 1 as a replacing refresh.
        mNextRequestPage = 1;
        mListSwipeRefresh.setRefreshing(false);
        getData(true, 1, 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycleview;
    }

    @Override
    public void initToolBar() {
    }
}
