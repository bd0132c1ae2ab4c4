/*
 * Fills each home_top_item cell from a HomeNewBean. The title goes into tv_title, and the icon
 * comes either from a local mipmap or from the bean's image URL through Glide, chosen by the
 * title.
 */
package com.briratec.humanchain.modle.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entitys.HomeNewBean;

public class HomeTopAdp extends BaseQuickAdapter<HomeNewBean, BaseViewHolder> {
    public HomeTopAdp() {
        super(R.layout.home_top_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewBean item) {
        LinearLayout mLyItem = helper.getView(R.id.ly_item);
        ImageView mImgIcon = helper.getView(R.id.img_icon);
        helper.setText(R.id.tv_title, item.getTitle());
        // Only an exact match on this title takes the local icon; any other title, null included,
        // is loaded remotely.
        if ("更多分类".equals(item.getTitle())) {
            mImgIcon.setImageResource(R.mipmap.ic_home_more);
        }else {
            Glide.with(mContext).load(item.getImage_src()).into(mImgIcon);
        }
    }
}
