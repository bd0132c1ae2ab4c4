/*
 * Turns each MaterialBean into a row of home_category_list_item. The cover image is loaded into a
 * rounded image view with Glide, and the title, author name and play count are set as text. The
 * EndLoadMoreView footer serves the paging that the list fragment drives.
 */
package com.briratec.humanchain.modle.home;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class HomeCategoryListAdp extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    public HomeCategoryListAdp() {
        super(R.layout.home_category_list_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        NewRoundImageView img_pic = helper.getView(R.id.img_pic);
        Glide.with(mContext).load(item.getCover_image_src()).into(img_pic);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author_name, item.getAuthor_name());
        helper.setText(R.id.tv_view_count, item.getPaly_count());
    }
}
