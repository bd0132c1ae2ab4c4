/*
 * Binds MaterialBean search results into rows showing the title, the cover image loaded by Glide,
 * the author name and the count from getPaly_count. GraphicsSearchFrag and PictureSearchFrag both
 * use it.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class PictureAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    public PictureAdapter() {
        super(R.layout.search_fm_item);
        // EndLoadMoreView supplies the footer drawn during load-more and once paging has ended.
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        NewRoundImageView imgPic = helper.getView(R.id.img_pic);
        Glide.with(mContext).load(item.getCover_image_src()).into(imgPic);
        helper.setText(R.id.tv_author_name, item.getAuthor_name());
        ImageView img = helper.getView(R.id.img_icon);
        // Visibility is set on every bind, so a recycled row always shows the icon.
        img.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_all_count, item.getPaly_count());
    }
}
