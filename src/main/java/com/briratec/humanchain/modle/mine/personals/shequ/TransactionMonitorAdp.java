/*
 * Renders each TransProfitDetailsBean as one transaction row in a BaseQuickAdapter list, filling
 * order, product, seller and hash fields and loading the cover image with Glide. Two click areas
 * in each row pass that row's bean to separate callbacks. These callbacks are set through
 * setOnProductItemClickLis and setOnItemClickLis. Either callback may stay unset, and then taps on
 * its area do nothing. An EndLoadMoreView serves as the footer for load-more paging.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.TransProfitDetailsBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class TransactionMonitorAdp extends BaseQuickAdapter<TransProfitDetailsBean, BaseViewHolder> {


    public TransactionMonitorAdp() {
        super(R.layout.transaction_monitor_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, TransProfitDetailsBean item) {
        helper.setText(R.id.tv_order_num, item.getOrdernum());
        helper.setText(R.id.tv_time, item.getOrdertime());
        NewRoundImageView mImgCover = helper.getView(R.id.ic_cover);
        Glide.with(mContext).load(item.getSrc()).into(mImgCover);
        helper.setText(R.id.tv_title, item.getName());
        // The price text is shown with a ¥ prefix in front of it.
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_editor_name, item.getSeller_name());
        helper.setText(R.id.tv_goods_hash, item.getProduct_hash());
        helper.setText(R.id.tv_exchange_hash, item.getTx_hash());
        // Concatenating with an empty string makes this a String, so setText shows the value
        // itself. An int passed alone would be read as a string resource id.
        helper.setText(R.id.tv_level, item.getBlock_id() + "");

        LinearLayout mLyType = helper.getView(R.id.ly_type);
        TextView mTvType = helper.getView(R.id.tv_type);
        RelativeLayout mLyProductItem = helper.getView(R.id.ly_product_item);
        LinearLayout mLyItem = helper.getView(R.id.ly_item);

        // The type badge shows only for a non-empty license that differs from 价格; null, an empty
        // string and 价格 all hide it. INVISIBLE, unlike GONE, keeps the badge's space in the row
        // layout.
        if (!TextUtils.isEmpty(item.getLicense()) && !"价格".equals(item.getLicense())) {
            mLyType.setVisibility(View.VISIBLE);
            mTvType.setText(item.getLicense());
        } else {
            mLyType.setVisibility(View.INVISIBLE);
        }

        // Listeners are set again on each bind and capture this row's item, so a recycled row
        // reports the bean it currently shows.
        mLyProductItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProductItemClickListener != null) {
                    onProductItemClickListener.onProItemClick(item);
                }
            }
        });

        mLyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });

    }

    /**
     * Stays null until set. It is checked at click time, so it may be set before or after rows are
     * bound.
     */
    private OnProductItemClickListener onProductItemClickListener;

    public void setOnProductItemClickLis(OnProductItemClickListener onItemClickListener) {
        this.onProductItemClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on the product area of a row; it receives that row's bean.
     */
    public abstract static class OnProductItemClickListener {
        public abstract void onProItemClick(TransProfitDetailsBean item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickLis(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for taps on the whole row area; it receives that row's bean.
     */
    public abstract static class OnItemClickListener {
        public abstract void onItemClick(TransProfitDetailsBean item);
    }
}
