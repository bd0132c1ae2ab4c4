/*
 * Shows each CategoryBean's name in a category_sub_item row and adds no click handling of its own.
 */
package com.briratec.humanchain.modle.mine.market;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategoryBean;

public class KnowledgeMarketItemAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public KnowledgeMarketItemAdapter() {
        super(R.layout.category_sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
