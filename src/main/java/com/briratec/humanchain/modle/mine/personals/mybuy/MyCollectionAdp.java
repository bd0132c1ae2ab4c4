/*
 * Adapter for the collection list that draws each MaterialBean in the my_collection_item row. It
 * uses EndLoadMoreView as the footer that the list shows for its load-more states.
 */
package com.briratec.humanchain.modle.mine.personals.mybuy;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class MyCollectionAdp extends BaseQuickAdapter<MaterialBean,BaseViewHolder> {

    public MyCollectionAdp(){
        super(R.layout.my_collection_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        // Called for each bound row. It fills the title, author and play count, and Glide loads
        // the cover URL into the rounded image view.
        helper.setText(R.id.tv_title,item.getTitle());
        NewRoundImageView imageView = helper.getView(R.id.img_pic);
        Glide.with(mContext)
                .load(item.getCover_image_src())
                .into(imageView);
        helper.setText(R.id.tv_author_name,item.getAuthor_name());
        helper.setText(R.id.tv_all_count,item.getPaly_count());
        int layoutPosition = helper.getLayoutPosition();
    }
}
