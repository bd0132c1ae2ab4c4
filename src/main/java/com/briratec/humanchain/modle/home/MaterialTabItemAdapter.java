/*
 * Binds MaterialBean cards in home_material_item_content: a cover loaded with Glide, the title, a
 * price label, comment, view and collect counts, and a collect icon. A tap on the card layout is
 * passed to the OnItemsClickListener given through setOnItemsClickListener, if one has been set.
 */
package com.briratec.humanchain.modle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeHeaderBean;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.NewRoundImageView;

/**
 * @Description: 素材库二级adp
 */
public class MaterialTabItemAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {


    private OnSubItemClickListener onSubItemClickListener;

    public MaterialTabItemAdapter() {
        super(R.layout.home_material_item_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaterialBean item) {

        RelativeLayout lyItems = helper.getView(R.id.ly_items);
        NewRoundImageView imgPic = helper.getView(R.id.img_pic);
        Glide.with(mContext).load(item.getCover_image_src()).into(imgPic);
        helper.setText(R.id.tv_title, item.getTitle());

        TextView tvMoney = helper.getView(R.id.tv_money);
        String money = item.getMoney();
        // Shows the free label when isFree is 1 or the price text is exactly "0", "0.0" or "0.00";
        // otherwise the yuan sign is prefixed, so "12.5" shows as ¥12.5 and "0.000" as ¥0.000.
        if (item.getIsFree() == 1 || "0".equals(money) || "0.0".equals(money) || "0.00".equals(money)) {
            tvMoney.setText("免费");
        } else {
            tvMoney.setText("\u00a5" + money);
        }

        // Prefixing an empty string turns the int count into text, so setText takes the
        // CharSequence overload instead of treating the number as a string resource id.
        helper.setText(R.id.tv_comment_count, "" + item.getComments_count());
        helper.setText(R.id.tv_liulan_count, item.getPaly_count());
        helper.setText(R.id.tv_collect_count, "" + item.getCollect_count());
        ImageView imgAddCollect = helper.getView(R.id.img_add_colloect);
        // Only isCollect equal to 1 shows the selected icon; every other value shows the normal
        // one.
        if (item.getIsCollect() == 1) {
            imgAddCollect.setImageResource(R.mipmap.ic_collect_selected);
        } else {
            imgAddCollect.setImageResource(R.mipmap.ic_collect_normal);
        }

        lyItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been set.
                if (null != onItemsClickListener)
                    onItemsClickListener.onItemClick(item);
            }
        });

    }

    public void setOnSubItemClickListener(OnSubItemClickListener onSubItemClickListener) {
        this.onSubItemClickListener = onSubItemClickListener;
    }

    /**
     * Callback types with one abstract method each, matching those in MaterialTabAdapter.
     */
    public abstract static class OnSubItemClickListener {
        public abstract void onSubItemClick(int group, HomeHeaderBean headerItem, HomeHeaderBean curItem);
    }

    public void setOnItemsClickListener(OnItemsClickListener onSubItemClickListener) {
        this.onItemsClickListener = onSubItemClickListener;
    }

    private OnItemsClickListener onItemsClickListener;

    public abstract static class OnItemsClickListener {
        public abstract void onItemClick(MaterialBean item);
    }
}
