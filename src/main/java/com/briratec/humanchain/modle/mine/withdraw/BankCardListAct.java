/*
 * Lists the account kinds offered for withdrawal and lets the user pick one, which opens
 * AddAlipayAccountAct for a result. getData loads the list into BankAdapter; on failure it swaps
 * the empty placeholder for an error view that retries when tapped. When the add screen returns
 * RESULT_OK, the filled bean is passed on unchanged to this screen's own caller and this screen
 * finishes, so the caller gets the new account in one step.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BankCardBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;

/**
 * 添加账号列表
 */

public class BankCardListAct extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.swiperefersh)
    SwipeRefreshLayout mSwiperefersh;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    BankAdapter mAdapter;
    @BindView(R.id.top)
    View mView;
    private View notDataView;
    private View errorView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_bank_card_list;
    }

    @Override
    public void initToolBar() {

    }

    public static Intent newIntent(Context context) {
        return new Intent(context, BankCardListAct.class);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("添加提现账号");
        addScrollLisenter(true, mRecycleview);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mSwiperefersh.setOnRefreshListener(this);
        // The spinner is shown before the first load, and getData's callbacks turn it off.
        mSwiperefersh.setRefreshing(true);
        mAdapter = new BankAdapter();
        mRecycleview.setAdapter(mAdapter);
        addScrollLisenter(true,mRecycleview);

        // Both placeholder views are inflated against the list's parent without attaching, so they
        // get matching layout params while the adapter decides when to show them.
        notDataView = getLayoutInflater().inflate(R.layout.layout_empty_view_new, (ViewGroup) mRecycleview.getParent(), false);
        ((TextView)notDataView.findViewById(R.id.tv_empty_info)).setText("您还没有添加提现账号");
        errorView = getLayoutInflater().inflate(R.layout.list_loading_error, (ViewGroup) mRecycleview.getParent(), false);
        // Tapping the error view shows the spinner again and repeats the same request.
        errorView.setOnClickListener(view -> {
            mSwiperefersh.setRefreshing(true);
            getData();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped bean becomes the add screen's "item" extra, and request code 1 is the one
            // onActivityResult checks.
            startActivityForResult(AddAlipayAccountAct.newIntent(this, mAdapter.getItem(position)), 1);
        });

        mAdapter.setEmptyView(notDataView);

        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add, or one that returns no data, leaves this list open so another kind can
        // be picked.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            BankCardBean bean = (BankCardBean) data.getSerializableExtra("bean");
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void getData() {
        GoodsModle.bankList().subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String resultJson) {
                mSwiperefersh.setRefreshing(false);
                // The response parses into a BankCardBean whose getData supplies the rows. A
                // non-zero code only stops the spinner and keeps the current rows.
                BankCardBean bean = new Gson().fromJson(resultJson, BankCardBean.class);

                if (bean.getCode() == 0) {
                    mAdapter.setNewData(bean.getData());
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // After a failed request the error view replaces the empty placeholder, so an
                // empty list now shows the retry prompt.
                mAdapter.loadMoreFail();
                mAdapter.setEmptyView(errorView);
                mSwiperefersh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        mSwiperefersh.setRefreshing(false);
        getData();
    }
}
