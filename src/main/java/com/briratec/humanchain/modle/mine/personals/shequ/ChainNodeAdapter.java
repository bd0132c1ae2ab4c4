/*
 * Binds each chain record into one list row that shows its data hash and block number, striping
 * the row background by the position stored on the record and using EndLoadMoreView as the
 * load-more footer.
 */
package com.briratec.humanchain.modle.mine.personals.shequ;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ChainNodeBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.EndLoadMoreView;

public class ChainNodeAdapter extends BaseQuickAdapter<ChainNodeBean, BaseViewHolder> {

    public ChainNodeAdapter() {
        super(R.layout.chain_node_item);
        // The custom footer replaces the library's default load-more view; callers end each load
        // with loadMoreComplete, as OtherChainAct does after addData.
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, ChainNodeBean item) {
        LinearLayout view = helper.getView(R.id.ly_item);
        // Stripes come from the record's own stored position, not the adapter position, so callers
        // must number records with setPosition; positions 0 and 2 get white, and 1 and 3 get
        // color_f4.
        if (item.getPosition() % 2 == 0 ){
            view.setBackgroundColor(ColorUtil.getMyColor(mContext,R.color.white));
        }else{
            view.setBackgroundColor(ColorUtil.getMyColor(mContext,R.color.color_f4));
        }
         helper.setText(R.id.tv_hash,item.getDatahash());
        // The block number is turned into text before it is set.
        helper.setText(R.id.tv_level,""+item.getBlocknum());
    }
}
