/*
 * Fills each cell of a row's nested category grid with its sub item's subtitle and nothing more.
 * The outer ClassificationCategoryAdapter creates one of these adapters per row and handles the
 * taps.
 */
package com.briratec.humanchain.modle.classification.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategoryMultiBean;

import java.util.List;

/**
 * Description: 分类Adapter
 */
public class ClassificationCategoryInsideAdapter extends BaseQuickAdapter<CategoryMultiBean.CategorySubBean, BaseViewHolder> {

    public ClassificationCategoryInsideAdapter(int layoutResId, List<CategoryMultiBean.CategorySubBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryMultiBean.CategorySubBean categorySubBean) {

        holder.setText(R.id.tv_category_content_inside, categorySubBean.getSubTitle());

    }
}
