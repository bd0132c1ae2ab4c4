/*
 * Fills one market row per item with a title, a cover image with rounded corners, a price label
 * and the share reward. Taps on the share area go to a listener the activity sets. The share
 * reward is a tenth of the price, cut to two decimals.
 */
package com.briratec.humanchain.modle.mine.market;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.GlideCircleTransform;

public class KnowledgeMarketAdp extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public KnowledgeMarketAdp() {
        super(R.layout.market_item);
        // This footer is what loadMoreEnd shows when the last page has been reached.
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        TextView mTextTile = helper.getView(R.id.tv_title);
        ImageView mImageView = helper.getView(R.id.img_pic);
        mTextTile.setText(item.getTitle());
        Glide.with(mContext).load(item.getCover_image_src()).transform(new GlideCircleTransform(mContext, 5)).into(mImageView);
        TextView mTvDesc = helper.getView(R.id.tv_desc);
        //是否免费0 收费 1 免费
        if (item.getIsFree() == 1 || "0".equals(item.getMoney()) || "0.0".equals(item.getMoney()) || "0.00".equals(item.getMoney())) {
            mTvDesc.setText("免费");
            helper.setText(R.id.tv_share_money, "¥ 0.00");
        } else {
            mTvDesc.setText("售价：¥ " + item.getMoney());
            // Formats to three decimals and then drops the last digit, so the value is cut rather
            // than rounded. A price of 7.77 gives 0.777, shown as 0.77; a price of 25 gives 2.500,
            // shown as 2.50.
            String shareMoney = String.format("%.3f", Double.parseDouble(item.getMoney()) * 0.1);
            String share = shareMoney.substring(0, shareMoney.length() - 1);
            helper.setText(R.id.tv_share_money, "¥ " + share);
        }

        LinearLayout lyShare = helper.getView(R.id.ly_share);
        lyShare.setOnClickListener(v -> {
            // With no listener set, a share tap is ignored.
            if (onShareListener != null) {
                onShareListener.onShareClick(item);
            }
        });
    }

    private OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /**
     * Abstract class, so the activity supplies it as an anonymous subclass.
     */
    public static abstract class OnShareListener {
        public abstract void onShareClick(MaterialBean bean);
    }
}
