/*
 * Binds BlogBean items to category_list_item rows, filling the title, the cover image loaded
 * through Glide, the author name and the view count.
 */
package com.briratec.humanchain.modle.searchs;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.BlogBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

/**
 * description ：搜索博客adapter
 */
public class BlogAdapter extends BaseQuickAdapter<BlogBean, BaseViewHolder> {

    public BlogAdapter() {
        super(R.layout.category_list_item);
        // Sets EndLoadMoreView as the load-more footer for this list.
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper,BlogBean item) {
        TextView mTvTitle = (TextView) helper.getView(R.id.tv_title);
        NewRoundImageView mImgPic = (NewRoundImageView) helper.getView(R.id.img_pic);
        mTvTitle.setText(item.getTitle());
        Glide.with(mContext).load(item.getBlog_image_src()).into(mImgPic);
        helper.setText(R.id.tv_author_time,item.getUser_name());
        // View count is shown with the suffix "看过"; a count of 12 shows as "12看过".
        helper.setText(R.id.tv_liulan_count,item.getView_count()+"看过");
    }
}
