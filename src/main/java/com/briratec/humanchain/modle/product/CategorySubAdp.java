/*
 * Lists categories as name chips styled by their selected flag: blue background with white text
 * when selected, gray background with black text otherwise.
 */
package com.briratec.humanchain.modle.product;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategoryBean;
import com.briratec.humanchain.utils.ColorUtil;

public class CategorySubAdp extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public CategorySubAdp() {
        super(R.layout.category_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        TextView view = helper.getView(R.id.tv_name);
        view.setText(item.getName());
        // Both branches set the background and the text color, because a recycled row would
        // otherwise keep the style of the item it showed before.
        if (item.isSelected()) {
            view.setBackgroundResource(R.drawable.btn_all_blue_bg_shape);
            view.setTextColor(ColorUtil.getMyColor(mContext, R.color.white));
        } else {
            view.setBackgroundResource(R.drawable.all_gray_f4_bg_shape);
            view.setTextColor(ColorUtil.getMyColor(mContext, R.color.black));
        }
    }
}
