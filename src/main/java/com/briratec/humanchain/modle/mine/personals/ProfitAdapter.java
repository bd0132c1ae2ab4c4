/*
 * Renders profit records as list rows. Each row shows the order, product, seller and earned
 * amount, hides the detail area in team mode, and shows a license tag only when it has a usable
 * value. Clicking a row's detail area hands that row's bean to a listener set from outside.
 */
package com.briratec.humanchain.modle.mine.personals;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entitys.ProfitDetailBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class ProfitAdapter extends BaseQuickAdapter<ProfitDetailBean, BaseViewHolder> {

    boolean mIsTeam;
    private OnOpenDetailListener onOpenDetailListener;
    /**
     * isTeam decides, for the whole life of the adapter, whether rows show the detail area. The
     * custom load-more view set here is used for the paging footer.
     */
    public ProfitAdapter(boolean isTeam) {
        super(R.layout.profit_item);
        mIsTeam = isTeam;
        this.setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProfitDetailBean item) {
        helper.setText(R.id.tv_order_num, item.getOrdernum());
        helper.setText(R.id.tv_time, item.getOrdertime());
        NewRoundImageView cover = helper.getView(R.id.ic_cover);
        Glide.with(mContext).load(item.getSrc()).into(cover);
        helper.setText(R.id.tv_title, item.getName());
        // Prices get a yen-sign prefix; for example, 12.5 becomes "¥12.5". The profit amount below
        // is shown the same way.
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_editor_name, item.getSeller_name());
        helper.setText(R.id.tv_profit_money, "¥" + item.getAccount());
        LinearLayout lyDetail = helper.getView(R.id.ly_details);
        if (mIsTeam) {
            lyDetail.setVisibility(View.GONE);
        } else {
            lyDetail.setVisibility(View.VISIBLE);
        }
        LinearLayout lyType = helper.getView(R.id.ly_type);
        TextView tvType = helper.getView(R.id.tv_type);
        // An empty license, or one equal to the fixed string, hides the tag with INVISIBLE. Unlike
        // GONE, INVISIBLE keeps the tag's space in the layout.
        if (TextUtils.isEmpty(item.getLicense()) || "价格".equals(item.getLicense())) {
            lyType.setVisibility(View.INVISIBLE);
        } else {
            lyType.setVisibility(View.VISIBLE);
            tvType.setText(item.getLicense());
        }
        // A new listener is attached on every bind so that it captures the current item. With no
        // listener set, clicks do nothing. Team rows get the listener too, but their detail area
        // is hidden.
        lyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOpenDetailListener != null) {
                    onOpenDetailListener.onOpenDetailClick(item);
                }
            }
        });
    }

    public void setOnOpenDetailListener(OnOpenDetailListener onOpenDetailListener) {
        this.onOpenDetailListener = onOpenDetailListener;
    }

    /**
     * An abstract class rather than an interface, so callers subclass it and implement
     * onOpenDetailClick.
     */
    public static abstract class OnOpenDetailListener {

        public abstract void onOpenDetailClick(ProfitDetailBean bean);
    }
}
