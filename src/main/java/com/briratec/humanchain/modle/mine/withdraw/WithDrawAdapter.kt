/*
 * Binds each BankCardBean into a with_draw_item row. Glide loads the bank logo, the account,
 * amount and date are set as text, and a status label takes its text and colour from status. The
 * first row shows the lines divider instead of line.
 */
package com.briratec.humanchain.modle.mine.withdraw

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.BankCardBean
import com.briratec.humanchain.utils.ColorUtil

class WithDrawAdapter : BaseQuickAdapter<BankCardBean,BaseViewHolder>(R.layout.with_draw_item){
    override fun convert(helper: BaseViewHolder, item: BankCardBean) {
        val img = helper.getView<ImageView>(R.id.img_head)
        //银行的logo
        Glide.with(mContext).load(item.bank_src).into(img)
        //银行卡号
        helper.setText(R.id.tv_account,item.account_number)
        //提现的金额
        helper.setText(R.id.tv_money,item.price)
        //审核状态
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        //申请时间
        helper.setText(R.id.tv_time,item.date_time)

        //两个线
        val line = helper.getView<View>(R.id.line)
        val lines = helper.getView<View>(R.id.lines)
        // Both dividers are set in both branches because holders are reused; for example, a holder
        // moved from position 0 to position 3 would otherwise keep line hidden.
        if(helper.layoutPosition==0){
            line.visibility = View.GONE
            lines.visibility = View.VISIBLE
        }else{
            line.visibility = View.VISIBLE
            lines.visibility = View.GONE
        }



        //判断提现的状态，和字体颜色
        when(item.status){
            // Statuses 1 and 4 share the pending label in orange, and 2 and 3 use the same grey;
            // any other value matches no branch, so the status view is left unchanged.
            1,4->{
                tvStatus.text = "审核中"
                tvStatus.setTextColor(ColorUtil.getMyColor(mContext,R.color.orange))

            }
            2->{
                tvStatus.text = "已完成"
                //灰色
                tvStatus.setTextColor(ColorUtil.getMyColor(mContext,R.color.color_5a))
            }
            3->{
                tvStatus.text = "已拒绝"
                //灰色
                tvStatus.setTextColor(ColorUtil.getMyColor(mContext,R.color.color_5a))
            }
        }

    }
}
