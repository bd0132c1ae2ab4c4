/*
 * Shows a scrolling list of chain nodes fetched once from GoodModle when the screen opens. A
 * header above the list shows how many nodes there are, and a logo view fills the list while it
 * has no rows. initViews sets up the adapter, header and empty view before getData starts the
 * request, so the success callback can write the count into the header and append rows.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.ChainNodeBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;

import java.util.List;

public class ScoreChainAct extends RxBaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.top)
    View mView;
    ChainNodeAdapter mAdapter;
    /**
     * Lives inside mHeaderView; it is found in initViews and written by the network callback, so
     * the header must be inflated before the request starts.
     */
    TextView mTvAllNodeCount;
    View mHeaderView;
    View mLoadView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_score_chain;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("积分链");
        mAdapter = new ChainNodeAdapter();
        addScrollLisenter(true, mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        // Inflating against the RecyclerView's parent without attaching gives the header layout
        // params, while the adapter decides where it is placed.
        mHeaderView = getLayoutInflater().inflate(R.layout.layout_chain_header_view, (ViewGroup) mRecycleView.getParent(), false);
        mTvAllNodeCount = mHeaderView.findViewById(R.id.tv_all_count);
        mAdapter.setHeaderView(mHeaderView);
        mLoadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        // BaseQuickAdapter shows this view only while it has no data rows, so the logo covers the
        // list until the response adds nodes.
        mAdapter.setEmptyView(mLoadView);
        // The type key jifen is passed unchanged to GoodModle.getScoreLists.
        getData("jifen");
    }

    private void getData(String type) {
        GoodModle.INSTANCE.getScoreLists(type).subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String msg) {

                ChainNodeBean bean = new Gson().fromJson(msg, ChainNodeBean.class);
                // The count is the size of the returned list, e.g. three nodes give a text ending
                // in 3.
                mTvAllNodeCount.setText("当前运营记账节点数:" + bean.getData().size());
                List<ChainNodeBean> list = bean.getData();
                // Numbers each node by its index in the response, e.g. three nodes get positions
                // 0, 1 and 2, before the adapter receives them.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setPosition(i);
                }
                // addData appends rather than replaces, so each further call to getData adds its
                // nodes after the ones already shown.
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();

            }
        });
    }

    @Override
    public void initToolBar() {

    }
}
