/*
 * Lists "picture" items page by page for the id passed in the "userId" extra, with pull-to-refresh
 * and load-more. Pages hold 10 items. mNextRequestPage is shared state: refresh paths reset it to
 * 1, and each successful response increments it. getData replaces the list on refresh, appends on
 * load-more, and uses the size of each response to decide whether more pages may follow. On
 * failure the list shows a tappable error view that reloads from page 1.
 */
package com.briratec.humanchain.modle.picture;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.bean.SearchBeans;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;

public class PictureListAct extends RxBaseActivity {
    @BindView(R.id.my_refershlayout)
    SwipeRefreshLayout mRefershLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.top)
    View mTop;
    PictureListAdp mAdapter;


    /**
     * The page the next request asks for; it starts at 1.
     */
    private int mNextRequestPage = 1;
    View notDataView;
    View errorView;


    /**
     * The type argument is stored under the "userId" extra, which initViews reads back as the id
     * for every request.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, PictureListAct.class);
        intent.putExtra("userId", type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_order;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {


        String mId = getIntent().getStringExtra("userId");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PictureListAdp(this);
        mRecycleView.setAdapter(mAdapter);

        // Passing the list's parent lets the inflated views get proper layout params without being
        // attached to it.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleView.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        TextView mTrxtview = notDataView.findViewById(R.id.tv_empty_info);
        // The empty view's text is set once here.
        mTrxtview.setText("您还没有产品订单");
        // Tapping the error view turns on the refresh spinner and requests the first page again.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefershLayout.setRefreshing(true);
                mNextRequestPage = 1;
                getData(true, mNextRequestPage, 10, mId);
            }
        });
        mRefershLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1, so getData treats it as a
                // refresh.
                mNextRequestPage = 1;
                getData(true, mNextRequestPage, 10, mId);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for whatever page the last success advanced to.
                getData(false, mNextRequestPage, 10, mId);
            }
        }, mRecycleView);

        // The first load shows the spinner and fetches page 1 as a refresh.
        mRefershLayout.setRefreshing(true);
        getData(true, mNextRequestPage, 10, mId);


    }

    private void  getData(boolean isRefresh,  int requestPage,int currentRequestPageSize,String mId){
        // Fetches one page of "picture" entries for the id, with the page number and page size
        // given.
        GoodsModle.editorList(requestPage,currentRequestPageSize,"picture",mId).subscribe(new BeanSubscriber(this){
            @Override
            public void onSuccess(String model) {
                SearchBeans mSearchBeans=new Gson().fromJson(model,SearchBeans.class);
                // The page counter advances on every success, even when the page comes back empty.
                mNextRequestPage++;
                // A missing list counts as zero items.
                int currentSize = mSearchBeans.getPicture() == null ? 0 : mSearchBeans.getPicture().size();
                if (isRefresh) {
                    // A refresh replaces the whole list, so an empty first page clears old rows.
                    mAdapter.setNewData(mSearchBeans.getPicture());
                } else if (currentSize > 0) {
                    mAdapter.addData(mSearchBeans.getPicture());
                }

                // Fewer than 10 items means no further page. Example: a refresh returning 7 calls
                // loadMoreEnd(false), showing the end footer; a refresh returning 0 calls
                // loadMoreEnd(true), hiding it; a load-more returning 4 calls loadMoreEnd(false).
                // A full page of 10 calls loadMoreComplete, so the next load-more can fire.
                if (currentSize < 10) {
                    // 当且只有当以下情况 需要在底部显示没有数据（注意：每页默认为10条数据）
                    // 1.第一页的数据刚刚好是一页或不到一页
                    // 2.第二页以及第二页以上的刷新或加载更多
                    if (isRefresh) {
                        // 1.第一页的数据刚刚好是一页或不到一页
                        if (currentSize > 0 && currentSize < 10) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            // 设置加载0条，取消其加载更多事件
                            mAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // 2.第二页以及第二页以上的刷新或加载更多
                        mAdapter.loadMoreEnd(false);
                    }
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The spinner stops on success and on error alike.
                mRefershLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error, a load-more is marked as failed. The error view is set as the empty
                // view, so it shows while the adapter has no rows, and tapping it restarts from
                // page 1.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mRefershLayout.setRefreshing(false);
            }
        });
    }




}
