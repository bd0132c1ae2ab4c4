/*
 * Shows each MaterialBean as a category item from adp_home_category_item, loading its cover with
 * Glide into a NewRoundImageView and setting its title.
 */
package com.briratec.humanchain.modle.home;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.NewRoundImageView;

public class HomeCategoryAdapter extends BaseQuickAdapter<MaterialBean,BaseViewHolder>{
    public HomeCategoryAdapter() {
        super(R.layout.adp_home_category_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        NewRoundImageView imgPicOne = helper.getView(R.id.img_pic_one);
        // Glide is tied to the adapter's context, so the image load follows that context's
        // lifecycle.
        Glide.with(mContext).load(item.getCover_image_src()).into(imgPicOne);
        helper.setText(R.id.tv_title_one,item.getTitle());
    }
}
