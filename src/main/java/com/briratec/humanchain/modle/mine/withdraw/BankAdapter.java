/*
 * Shows each BankCardBean from the bank list as a row with its name, an icon that Glide loads from
 * the bean's image source, and a selection mark.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.BankCardBean;

public class BankAdapter extends BaseQuickAdapter<BankCardBean,BaseViewHolder> {
    public BankAdapter() {
        super(R.layout.bank_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        helper.setText(R.id.tv_name,item.getBank_name());
        Glide.with(mContext).load(item.getBank_src()).into((ImageView) helper.getView(R.id.img_src));

        ImageView imgSelecte = helper.getView(R.id.img_selected);

        // Only the exact string "1" shows the mark; any other value, or null, hides it with GONE.
        // Both branches are set because rows are recycled and may still show an older item's
        // state.
        if ("1".equals(item.getSelectd())) {
            imgSelecte.setVisibility(View.VISIBLE);
        } else {
            imgSelecte.setVisibility(View.GONE);
        }
    }
}
