/*
 * Shows the records of one chain, chosen by the type key in the launch intent. The main list uses
 * ChainNodeAdapter under a header that holds a horizontal ChainNodeTopAdp list and a node count
 * label. Both adapters are built before any request starts. For each known type the screen sets
 * its title and starts two requests with the same key: getData fills the header cards, and
 * getNodeData fills the main list and the count label. Tapping a header card toggles that record's
 * showBack flag and marks its position so the adapter flips the card.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.content.Context;
import android.content.Intent;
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
import com.briratec.humanchain.entity.ChainNodeTop;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;

import java.util.List;

/*
      商品链    交易链   登记链
 */
public class OtherChainAct extends RxBaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;

    /**
     * Inflated by addHeaderView; holds the horizontal list and the node count label.
     */
    View mHeaderView;
    /**
     * Shown by the main adapter while it has no rows.
     */
    View mLoadView;
    RecyclerView mTopRecycleView;
    TextView mTvAllNodeCount;
    ChainNodeTopAdp mTopAdapter;
    ChainNodeAdapter mAdapter;

    @BindView(R.id.top)
    View mView;

    /**
     * type selects the chain; initViews recognises goods, transaction and login.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, OtherChainAct.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_other_chain;
    }

    @Override
    public void initToolBar() {
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        String type = getIntent().getStringExtra("type");
        mAdapter = new ChainNodeAdapter();
        addScrollLisenter(true, mRecycleView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        // addHeaderView also creates mTopAdapter and mTvAllNodeCount, which the loaders and the
        // click listener below use, so it must run first.
        mAdapter.setHeaderView(addHeaderView());
        // Inflated against the list's parent to get layout params but not attached; the adapter
        // attaches it as its empty view.
        mLoadView = getLayoutInflater().inflate(R.layout.app_logo_view, (ViewGroup) mRecycleView.getParent(), false);
        mAdapter.setEmptyView(mLoadView);
        // Each case maps the intent type to a request key that both loaders use; any other type
        // sets no title and loads nothing.
        switch (type) {
            case "goods":
                nvSetBarTitle("商品链");
                getData("shangpin");
                getNodeData("shangpin");
                break;
            case "transaction":
                nvSetBarTitle("交易链");
                getData("jiaoyi");
                getNodeData("jiaoyi");
                break;
            case "login":
                nvSetBarTitle("登记链");
                getData("dengji");
                getNodeData("dengji");
                break;
        }

        // Runs before the adapter's flip check: toggling showBack here decides which face is
        // shown, and setClick makes the tapped position the one that flips.
        mTopAdapter.setOnItemClickListener(new ChainNodeTopAdp.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ChainNodeBean entity) {
                entity.setShowBack(!entity.isShowBack());
                mTopAdapter.setClick(position);
            }
        });

    }

    private View addHeaderView() {
        mHeaderView = getLayoutInflater().inflate(R.layout.layout_chain_header_view, (ViewGroup) mRecycleView.getParent(), false);
        mTopRecycleView = mHeaderView.findViewById(R.id.top_recycleview);
        mTopRecycleView.setVisibility(View.VISIBLE);
        mTvAllNodeCount = mHeaderView.findViewById(R.id.tv_all_count);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopRecycleView.setLayoutManager(linearLayoutManager);
//关闭滑动效果
        mTopRecycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTopAdapter = new ChainNodeTopAdp();
        mTopRecycleView.setAdapter(mTopAdapter);
        return mHeaderView;
    }

    /**
     * Loads the header cards: parses the response as ChainNodeTop, numbers each record by its
     * index from 0 so the adapter can tint dividers and match taps, and appends the records to the
     * top adapter.
     */
    private void getData(String type) {
        GoodModle.INSTANCE.getDengjiLists(type).subscribe(new BaseSubscriber(OtherChainAct.this) {
            @Override
            public void onSuccess(String t) {
                ChainNodeTop bean = new Gson().fromJson(t,ChainNodeTop.class);
                List<ChainNodeBean> list = bean.getData().getContent();
                // Three records, for example, get positions 0, 1 and 2, which give deep, light and
                // deep divider lines.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setPosition(i);
                }
                // addData appends, so each load adds to the existing cards instead of replacing
                // them.
                mTopAdapter.addData(list);
                mTopAdapter.loadMoreComplete();
            }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
    }
    /**
     * Loads the main list: the response is parsed as a ChainNodeBean whose data list holds the
     * records; the list's size sets the node count label, then the records are numbered and
     * appended.
     */
    private void getNodeData(String type) {
        GoodModle.INSTANCE.getScoreLists(type).subscribe(new BaseSubscriber(OtherChainAct.this) {
            @Override
            public void onSuccess(String t) {
                ChainNodeBean bean = new Gson().fromJson(t,ChainNodeBean.class);
                // The count is the size of this response's list; five records show a count of 5.
                mTvAllNodeCount.setText("当前运营记账节点数:" + bean.getData().size());
                final List<ChainNodeBean> list = bean.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setPosition(i);
                }
                // Because numbering starts at 0, the first row is white, the second color_f4, and
                // so on.
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
