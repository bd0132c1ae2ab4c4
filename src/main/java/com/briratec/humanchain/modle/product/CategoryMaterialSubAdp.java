/*
 * Shows a sectioned category list: header rows display the name held in item.header, and normal
 * rows display the name of the wrapped item t.
 */
package com.briratec.humanchain.modle.product;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.CategorySectionBean;
import com.briratec.humanchain.widget.BaseItemHeadAdapter;

public class CategoryMaterialSubAdp extends BaseItemHeadAdapter<CategorySectionBean,BaseViewHolder> {
    public CategoryMaterialSubAdp() {
        super(R.layout.category_sub_item,R.layout.cateogry_material_header_item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CategorySectionBean item) {
        helper.setText(R.id.tv_title,item.header.getName());
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySectionBean item) {
        helper.setText(R.id.tv_name,item.t.getName());
    }
}
