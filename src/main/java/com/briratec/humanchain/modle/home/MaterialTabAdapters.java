/*
 * Adapter for HomeHeaderBean rows inflated from home_material_item_headers with an EndLoadMoreView
 * footer; convert binds no data, so each row stays as inflated.
 */
package com.briratec.humanchain.modle.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.HomeHeaderBean;
import com.briratec.humanchain.widget.EndLoadMoreView;

/**
 * @Description: 素材库adp
 */
public class MaterialTabAdapters extends BaseQuickAdapter<HomeHeaderBean, BaseViewHolder> {


    /**
     * Holds a reference to this adapter, set in the constructor.
     */
    MaterialTabAdapters mAdapter;

    public MaterialTabAdapters() {
        super(R.layout.home_material_item_headers);
        setLoadMoreView(new EndLoadMoreView());
        mAdapter = this;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeaderBean item) {

    }


}
