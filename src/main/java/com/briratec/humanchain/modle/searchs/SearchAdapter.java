/*
 * Binds MaterialBean search results into search_fm_item rows: the title, a cover loaded through
 * Glide, the album count followed by 集, and a price label. EndLoadMoreView is used as the
 * load-more footer.
 */
package com.briratec.humanchain.modle.searchs;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class SearchAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.search_fm_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        helper.setText(R.id.tv_title,item.getTitle());

        NewRoundImageView imgPic = (NewRoundImageView) helper.getView(R.id.img_pic);
        Glide.with(mContext)
                .load(item.getCover_image_src()).into(imgPic);

        helper.setText(R.id.tv_author_name,item.getAlbumCount()+"集");

        // The price shows as 免费 when isFree is 1, or money is empty, or money is "0", "0.0" or
        // "0.00". For example, money "0.00" shows 免费, while "9.9" shows ¥9.9.
        if (item.getIsFree() == 1 || TextUtils.isEmpty(item.getMoney()) || "0".equals(item.getMoney()) || "0.0".equals(item.getMoney())|| "0.00".equals(item.getMoney())) {
            helper.setText(R.id.tv_all_count,"免费");
        } else {
            helper.setText(R.id.tv_all_count,"¥"+item.getMoney());
        }
    }
}
