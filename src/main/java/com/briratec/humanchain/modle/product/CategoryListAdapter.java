/*
 * Renders each MaterialBean of the category list as one row with title, cover image, author and
 * view count, and uses EndLoadMoreView as the paging footer.
 */
package com.briratec.humanchain.modle.product;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class CategoryListAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    public CategoryListAdapter() {
        super(R.layout.category_list_item);
        setLoadMoreView(new EndLoadMoreView());

    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        NewRoundImageView img_pic = (NewRoundImageView) helper.getView(R.id.img_pic);
        tv_title.setText(item.getTitle());
        // Glide loads the cover asynchronously into the row's image view, using the adapter's
        // context.
        Glide.with(mContext).load(item.getCover_image_src()).into(img_pic);
        helper.setText(R.id.tv_author_time, item.getAuthor_name());
        // The count gets a fixed suffix, e.g. 12 gives "12看过".
        helper.setText(R.id.tv_liulan_count, item.getPaly_count()+"看过");
    }
}
