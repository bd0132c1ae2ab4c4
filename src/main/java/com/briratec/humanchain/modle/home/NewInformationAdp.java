/*
 * List adapter that fills each row of new_information_item with a MaterialBean's cover image,
 * title, duration and description, using EndLoadMoreView as its load-more footer.
 */
package com.briratec.humanchain.modle.home;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.MaterialBean;
import com.briratec.humanchain.utils.Formatter;
import com.briratec.humanchain.widget.EndLoadMoreView;
import com.briratec.humanchain.widget.NewRoundImageView;

public class NewInformationAdp extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {
    public NewInformationAdp() {
        super(R.layout.new_information_item);
        setLoadMoreView(new EndLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        NewRoundImageView imgPers = helper.getView(R.id.img_pic);
        // The cover is loaded asynchronously by Glide into the row's image view.
        Glide.with(mContext).load(item.getCover_image_src()).into(imgPers);
        helper.setText(R.id.tv_title, item.getTitle());
        // The duration is scaled by 1000 before formatting, so 90 becomes 90000.
        helper.setText(R.id.tv_time, "时长：" + Formatter.formatTime(item.getAudio_duration() * 1000));
        helper.setText(R.id.tv_desc, item.getDesc());

    }

}
