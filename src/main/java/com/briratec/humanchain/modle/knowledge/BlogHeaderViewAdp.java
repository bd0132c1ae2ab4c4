/*
 * Binds category header tiles. Each tile shows its category name on the item_blog_header_view
 * layout and gets a background color from a repeating four-color cycle chosen by its position in
 * the list.
 */
package com.briratec.humanchain.modle.knowledge;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.DryMatterBannerBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.NewRoundImageView;

public class BlogHeaderViewAdp extends BaseQuickAdapter<DryMatterBannerBean.DataBean, BaseViewHolder> {

    public BlogHeaderViewAdp() {
        super(R.layout.item_blog_header_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, DryMatterBannerBean.DataBean item) {

        RelativeLayout relImgBg = helper.getView(R.id.ly_item);
        NewRoundImageView roundImageView = helper.getView(R.id.img_bg);

        helper.setText(R.id.tv_ch_title, item.getCategory_name());

        // Layout position modulo 4 picks the color: 0 green, 1 orange, 2 blue, 3 red. Position 5
        // gives 1 and an orange tile, and position 8 restarts at green.
        int pos = helper.getLayoutPosition() % 4;
        switch (pos) {
            case 0:

                roundImageView.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.green));
                break;
            case 1:
                roundImageView.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.orange));
                break;
            case 2:
                roundImageView.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.blue));
                break;
            case 3:
                roundImageView.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.red));
                break;
        }

    }

}
