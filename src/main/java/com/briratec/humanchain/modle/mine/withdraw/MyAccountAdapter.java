/*
 * Shows the user's saved withdrawal accounts as rows titled with the bank name and the last four
 * characters of the account number. Taps on each row's edit icon are reported to the
 * OnEditListener set from outside.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.BankCardBean;

public class MyAccountAdapter extends BaseQuickAdapter<BankCardBean,BaseViewHolder> {
    public MyAccountAdapter() {
        super(R.layout.my_account_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardBean item) {
        String account_number = item.getAccount_number();
        // For account number 6222001234, the substring from length−4 gives "1234", so the title is
        // the bank name followed by (尾号1234).
        String lastFour = account_number.substring(account_number.length() - 4, account_number.length());
        helper.setText(R.id.tv_card_title,item.getBank_name() + "(尾号" + lastFour + ")");

        ImageView btnEdit = helper.getView(R.id.btn_card_edit);
        // A new listener is set each time a row binds and captures that row's item, so a recycled
        // row reports the bean it now shows. With no listener set, the tap does nothing.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditListener != null) {
                    onEditListener.onEditClick(item);
                }
            }
        });
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    private OnEditListener onEditListener;
    public static abstract class OnEditListener {
        public abstract void onEditClick(BankCardBean bean);
    }
}
