/*
 * Binds hot search keywords into tag rows. The row at layout position 0 gets orange text and every
 * other row gets color_353. The divider view is shown on even positions (0, 2, 4…) and hidden on
 * odd ones.
 */
package com.briratec.humanchain.modle.searchs;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entitys.HotKeyWordBean;
import com.briratec.humanchain.utils.ColorUtil;

public class HotTagAdp extends BaseQuickAdapter<HotKeyWordBean,BaseViewHolder> {
    public HotTagAdp() {
        super(R.layout.search_hot_tag_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotKeyWordBean item) {
        TextView tv_tag_name = helper.getView(R.id.tv_tag_name);
        View ver_line = helper.getView(R.id.ver_line);
        // Both the color switch and the visibility check below set a value for every position, so
        // a recycled holder never keeps the look of the row it showed before.
        switch (helper.getLayoutPosition())
        {
            case 0:
                  tv_tag_name.setTextColor(ColorUtil.getMyColor(mContext, R.color.alivc_orange));
                  break;
            default:
                  tv_tag_name.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_353));
        }
        if(helper.getLayoutPosition() % 2 == 0){
            ver_line.setVisibility(View.VISIBLE);
        }else{
            ver_line.setVisibility(View.GONE);
        }
        tv_tag_name.setText(item.getName());
    }
}
