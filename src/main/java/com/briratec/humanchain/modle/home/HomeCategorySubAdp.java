/*
 * Renders one sub-category tab per HomeHeaderBean: its title on a TextView whose background and
 * text color follow the bean's checked flag.
 */
package com.briratec.humanchain.modle.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeHeaderBean;
import com.briratec.humanchain.utils.ColorUtil;

public class HomeCategorySubAdp extends BaseQuickAdapter<HomeHeaderBean,BaseViewHolder> {
    public HomeCategorySubAdp() {
        super(R.layout.home_category_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeaderBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Both branches set background and color, because a recycled view would otherwise keep the
        // previous tab's style; checked tabs get the blue shape and main_blue, others the gray
        // shape and color_66.
        if (item.isChecked()) {
            tvName.setBackgroundResource(R.drawable.btn_lube_bg_shape);
            tvName.setTextColor(ColorUtil.getMyColor(mContext,R.color.main_blue));
        }else {
            tvName.setBackgroundResource(R.drawable.home_btn_gray_bg_shape);
            tvName.setTextColor(ColorUtil.getMyColor(mContext,R.color.color_66));
        }

        tvName.setText(item.getTitle());
    }
}
