/*
 * Binds MaterialBean results into the blog item layout: the title, a cover loaded through Glide,
 * the author name and a play-count label, with EndLoadMoreView as the load-more footer. Row
 * padding and the divider are set again on every bind, so a recycled row cannot keep other values
 * for them.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.utils.DisplayUtils;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class SearchBlogAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public SearchBlogAdapter() {
        super(R.layout.blog_item_fore_line_view_new);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        RelativeLayout lyItem = (RelativeLayout) helper.getView(R.id.ly_item);
        // Both the horizontal and the vertical padding come to 15dp in pixels, for example 45px on
        // a 3x-density screen.
        int pad = DisplayUtils.dp2px(mContext, 15);
        int dp10 = DisplayUtils.dp2px(mContext, 15);
        lyItem.setPadding(pad, dp10, pad, dp10);

        helper.setText(R.id.tv_title, item.getTitle());

        NewRoundImageView imgPic = helper.getView(R.id.img_pic);
        Glide.with(mContext)
                .load(item.getCover_image_src())
                .into(imgPic);
        helper.setText(R.id.tv_author_time, item.getAuthor_name());
        // The play count is concatenated directly with the 看过 suffix.
        helper.setText(R.id.tv_liulan_count, item.getPaly_count()+"看过");
        View view_line = helper.getView(R.id.view_line);
        // Hidden on every bind rather than once, because rows are recycled.
        view_line.setVisibility(View.GONE);
    }
}
