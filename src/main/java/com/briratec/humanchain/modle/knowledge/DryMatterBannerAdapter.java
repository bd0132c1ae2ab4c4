/*
 * Binds category tiles from a list given up front, using the same item_blog_header_view layout and
 * four-color cycle as the blog header tiles. The name goes into the title view, and the background
 * color follows the row position.
 */
package com.briratec.humanchain.modle.knowledge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.DryMatterBannerBean;
import com.briratec.humanchain.utils.ColorUtil;
import com.briratec.humanchain.widget.NewRoundImageView;

import java.util.List;

public class DryMatterBannerAdapter extends BaseQuickAdapter<DryMatterBannerBean.DataBean, BaseViewHolder> {

    public DryMatterBannerAdapter(@Nullable List<DryMatterBannerBean.DataBean> data) {
        super(R.layout.item_blog_header_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DryMatterBannerBean.DataBean item) {

        NewRoundImageView roundImageView = helper.getView(R.id.img_bg);

        helper.setText(R.id.tv_ch_title, item.getCategory_name());

        // Position modulo 4 picks green, orange, blue or red in that order. Position 6 gives 2, so
        // that tile is blue.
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
