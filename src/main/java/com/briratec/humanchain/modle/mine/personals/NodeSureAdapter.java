/*
 * Fills a list of peers: each row inflates node_sure_item and shows the peer's name in its tv_node
 * text view.
 */
package com.briratec.humanchain.modle.mine.personals;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.ProfitDetailsBean;

public class NodeSureAdapter extends BaseQuickAdapter<ProfitDetailsBean.Peer, BaseViewHolder> {

    public NodeSureAdapter() {
        super(R.layout.node_sure_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitDetailsBean.Peer item) {
        helper.setText(R.id.tv_node,item.getName());
    }
}
