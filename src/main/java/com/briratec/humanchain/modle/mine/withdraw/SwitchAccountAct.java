/*
 * Lets the user pick one of their saved withdrawal accounts, passed in as a serialized list, and
 * returns the choice to the caller under "bean". Each row's edit icon opens UpdateAccountAct with
 * request code 0, and the add button opens BankCardListAct with request code 1. onActivityResult
 * uses that code either to copy the edited number and name into the remembered bean or to insert
 * the new account at the top of the list.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BankCardBean;

import java.io.Serializable;
import java.util.List;

/**
 * 切换账号
 */

public class SwitchAccountAct extends RxBaseActivity {
    @BindView(R.id.top)
    View mView;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    MyAccountAdapter mAdapter;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;

    @Override
    public int getLayoutId() {
        return R.layout.layout_swich_account;
    }

    @Override
    public void initToolBar() {

    }

    public static Intent newIntent(Context context, List<BankCardBean> list) {
        Intent intent = new Intent(context, SwitchAccountAct.class);
        // The cast needs the list's runtime class to be Serializable; initViews reads it back
        // under the key "mList".
        intent.putExtra("mList", (Serializable) list);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("选择提现方式");

        // A missing extra leaves mList null, and the adapter then shows no rows.
        mList = (List<BankCardBean>) getIntent().getSerializableExtra("mList");
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new MyAccountAdapter();
        addScrollViewLisenter(true,mScrollview);
        mRecycleview.setAdapter(mAdapter);

        if (mList != null) {
            mAdapter.setNewData(mList);
        }

        mAdapter.setOnEditListener(new MyAccountAdapter.OnEditListener() {
            @Override
            public void onEditClick(BankCardBean bean) {
                // The bean under edit is remembered so the result for code 0 can update the same
                // object the adapter shows.
                mBean = bean;
                startActivityForResult(UpdateAccountAct.newIntent(SwitchAccountAct.this, mBean), 0);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankCardBean bean = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btn_add_account)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_account:
                startActivityForResult(BankCardListAct.newIntent(this), 1);
                break;
        }
    }

    BankCardBean mBean;
    List<BankCardBean> mList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //编辑
            case 0:
                // Only the number and the name are copied from the returned bean. mBean is the
                // adapter's own element, which is why the change appears after
                // notifyDataSetChanged.
                if (resultCode == RESULT_OK && data != null && mBean != null) {
                    BankCardBean bean = (BankCardBean) data.getSerializableExtra("bean");
                    mBean.setAccount_number(bean.getAccount_number());
                    mBean.setRealname(bean.getRealname());
                    mAdapter.notifyDataSetChanged();

                }
                break;

            //添加账号
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    BankCardBean bean = (BankCardBean) data.getSerializableExtra("bean");
                    // The account returned through BankCardListAct goes to position 0, so the
                    // newest account is listed first.
                    mAdapter.addData(0, bean);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }

    }
}
