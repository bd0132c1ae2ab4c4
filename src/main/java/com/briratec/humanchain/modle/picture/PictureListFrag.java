/*
 * Shows one category's materials as a paged, pull-to-refresh list. The category id comes from the
 * "type" argument. getData requests pages of 10 with node id 2, parses the JSON reply, and then
 * either replaces the adapter data (refresh) or appends to it (load more). mNextRequestPage is the
 * shared page cursor: swipe refresh resets it to 1, each successful reply advances it, and the
 * load-more listener reads it. Tapping an item opens the detail screen with a fixed license label
 * set on the item.
 */
package com.briratec.humanchain.modle.picture;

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
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.utils.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureListFrag extends RxBaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_swiperefersh)
    SwipeRefreshLayout mSwipeRefersh;
    @BindView(R.id.my_recycleview)
    RecyclerView mRecycleView;
    PictureListAdp mAdapter;
    String mCategoryId;
    private View notDataView;
    private View errorView;
    private int mNextRequestPage = 1;

    public static PictureListFrag newInstance() {
        return new PictureListFrag();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_knowledge;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Arguments carrying a "type" string must be set before the view is created, because
        // getArguments() is dereferenced here.
        mCategoryId = getArguments().getString("type");
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PictureListAdp(getActivity());
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefersh.setRefreshing(true);
        mSwipeRefersh.setOnRefreshListener(this);
        // Inflated against the RecyclerView's parent without attaching it, so the adapter can
        // later host it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.layout_top_empty_view, (ViewGroup) mRecycleView.getParent(), false);
        TextView info = notDataView.findViewById(R.id.tv_empty_info);
        info.setText("暂无相关资源");
        errorView = getLayoutInflater().inflate(R.layout.list_top_loading_error, (ViewGroup) mRecycleView.getParent(), false);
        // Retrying from the error view reloads page 1 as a refresh.
        errorView.setOnClickListener((view) -> {
            getData(true, 1, 10, mCategoryId, 2);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            mSwipeRefersh.setRefreshing(true);
            getData(false, mNextRequestPage, 10, mCategoryId, 2);
        }, mRecycleView);
        // The fast-click check stops rapid repeat taps from opening two detail screens. The bean
        // is changed in place, so the license label stays on the adapter's item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DoubleClickUtils.isFastClick()) {
                MaterialBean materialBean = mAdapter.getItem(position);
                materialBean.setLicense("标准授权");
                startActivity(PictureDetailsAct.newIntent(getActivity(), materialBean, false));
            }
        });

        // Initial load. The spinner switched on above stays visible until the reply or the error
        // handler turns it off.
        getData(true, 1, 10, mCategoryId, 2);
    }

    @Override
    protected void lazyLoad() {

    }

    public void getData(boolean isRefresh, int page, int numPage, String categoryId, int nodeId) {
        GoodModle.INSTANCE.getNewHomeListData(page, numPage, categoryId, nodeId).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            public void onSuccess(String pGoodEntityBaseSimpleResult) {
                mSwipeRefersh.setRefreshing(false);
                SearchBeans searchBeans = new Gson().fromJson(pGoodEntityBaseSimpleResult, SearchBeans.class);
                mNextRequestPage++;
                List<MaterialBean> datas = new ArrayList<>();
                // Node 1 reads the app list from the reply and any other node reads the product
                // list; this fragment always passes 2.
                if (nodeId == 1) {
                    datas = searchBeans.getData().getAppblog();
                } else {
                    datas = searchBeans.getData().getProductorblog();
                }
                // A null list counts as size 0, and on refresh it is handed to setNewData as it
                // is.
                int size = datas == null ? 0 : datas.size();
                if (isRefresh) {
                    mAdapter.setNewData(datas);
                } else {
                    if (size > 0) {
                        mAdapter.addData(datas);
                    }
                }
                // Paging end rules: zero items shows the empty view and ends load more. Fewer than
                // 10 items means the last page, so loadMoreEnd(false) ends paging with the end
                // footer visible. A full page of 10 calls loadMoreComplete so another page can be
                // requested. For example, a refresh returning 7 items ends paging, while one
                // returning 10 allows the next load.
                if (size == 0) {
                    mAdapter.setEmptyView(notDataView);
                    mAdapter.loadMoreEnd(false);
                } else if (size < 10) {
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
            }

            @Override
            public void onError(Throwable pThrowable) {
                super.onError(pThrowable);
                mSwipeRefersh.setRefreshing(false);
                // The footer is marked failed, and the error view becomes the empty view, which
                // shows whenever the list holds no data.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting the cursor lets the success handler advance it to 2 for the next load more.
        mNextRequestPage = 1;
        mSwipeRefersh.setRefreshing(false);
        getData(true, 1, 10, mCategoryId, 2);
    }
}
