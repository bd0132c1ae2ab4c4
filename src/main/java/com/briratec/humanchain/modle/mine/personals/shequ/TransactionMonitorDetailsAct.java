/*
 * Shows the full details of one transaction, read from the Serializable extra detail that
 * newIntent puts in the launching Intent. initViews fills the order, product, price, seller, shop,
 * buyer and hash fields directly from that bean. It also lists the peer nodes in a horizontal row
 * through NodeSureAdapter. No network call is made here; all shown data comes from the passed
 * bean.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.TransProfitDetailsBean;
import com.briratec.humanchain.modle.mine.personals.NodeSureAdapter;
import com.briratec.humanchain.widget.NewRoundImageView;

public class TransactionMonitorDetailsAct extends RxBaseActivity {
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ic_cover)
    NewRoundImageView mImgCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_editor_name)
    TextView mTvEditorName;
    @BindView(R.id.tv_success_shop)
    TextView mTvSuccessShop;
    @BindView(R.id.tv_buyer)
    TextView mTvBuyer;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_goods_hash)
    TextView mTvGoodsHash;
    @BindView(R.id.tv_exchange_hash)
    TextView mTvExchangeHash;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ly_type)
    LinearLayout mLyType;
    @BindView(R.id.top)
    View mView;
    @BindView(R.id.tv_buyer_hash_content)
    TextView mTvBuyerHashContent;
    @BindView(R.id.tv_first_share_content)
    TextView mTvFirstShareContent;
    @BindView(R.id.tv_editor_content)
    TextView mTvEditorContent;
    @BindView(R.id.tv_buyer_partent_content)
    TextView mTvBuyerPartentContent;
    @BindView(R.id.tv_buyer_node_content)
    TextView mTvBuyerNodeContent;
    @BindView(R.id.node_recycleview)
    RecyclerView mNodeRecycleView;
    @BindView(R.id.ly_success_shop)
    LinearLayout mLySuccessShop;
    /**
     * Backs the horizontal node list. It keeps its initial empty data when the bean has no peers.
     */
    NodeSureAdapter mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.layout_transaction_monitor;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("交易详情");
        // Expects the extra set by newIntent under the same key; nothing here handles its absence.
        TransProfitDetailsBean bean = (TransProfitDetailsBean) getIntent().getSerializableExtra("detail");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation lays the peer nodes out side by side in a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNodeRecycleView.setLayoutManager(manager);
        mAdapter = new NodeSureAdapter();
        mNodeRecycleView.setAdapter(mAdapter);
        mTvOrderNum.setText(bean.getOrdernum());
        mTvTime.setText(bean.getOrdertime());
        // The empty-string concatenation turns the block id into text, so setText does not treat
        // it as a resource id.
        mTvLevel.setText(bean.getBlock_id() + "");
        mTvGoodsHash.setText(bean.getProduct_hash());
        mTvExchangeHash.setText(bean.getTx_hash());
        // The order time is shown twice, in mTvTime and in mTvDate.
        mTvDate.setText(bean.getOrdertime());
        Glide.with(this).load(bean.getSrc()).into(mImgCover);
        mTvTitle.setText(bean.getName());
        // Uses the same rule as the list row: the badge shows only for a non-empty license other
        // than 价格, and INVISIBLE keeps its space.
        if (!TextUtils.isEmpty(bean.getLicense()) && !"价格".equals(bean.getLicense())) {
            mLyType.setVisibility(View.VISIBLE);
            mTvType.setText(bean.getLicense());
        } else {
            mLyType.setVisibility(View.INVISIBLE);
        }
        // Unlike the list row, no ¥ prefix is added to the price here.
        mTvPrice.setText(bean.getPrice());
        mTvEditorName.setText(bean.getSeller_name());
        mTvSuccessShop.setText(bean.getShopname());
        mTvBuyer.setText(bean.getBuyer_name());

        // Only a non-null, non-empty peer list replaces the adapter data; otherwise the node row
        // stays empty.
        if(bean.getPeer_arr()!=null&&bean.getPeer_arr().size()>0){
            mAdapter.setNewData(bean.getPeer_arr());
        }

        mTvBuyerHashContent.setText(bean.getBuyer_hash());
        mTvFirstShareContent.setText(bean.getShare_hash());
        mTvEditorContent.setText(bean.getSeller_hash());
        mTvBuyerPartentContent.setText(bean.getBuyer_parent_hash());
        mTvBuyerNodeContent.setText(bean.getBuyer_root_hash());
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Stores the bean under the detail key that initViews reads with getSerializableExtra. The key
     * in both places must change together.
     */
    public static Intent newIntent(Context context, TransProfitDetailsBean bean) {
        Intent intent = new Intent(context, TransactionMonitorDetailsAct.class);
        intent.putExtra("detail", bean);
        return intent;
    }
}
