/*
 * Binds one message row: each MessageDataBean fills the title, time and content text views, and
 * its readStatus picks their colours, so unread rows (0) look different from read ones.
 */
package com.briratec.humanchain.modle.mine.message

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.MessageDataBean
import com.briratec.humanchain.utils.ColorUtil

class MessageListAdp : BaseQuickAdapter<MessageDataBean, BaseViewHolder>(R.layout.message_item) {

    /**
     * Both branches set all three colours because rows are recycled, so a row that showed an
     * unread message must be repainted when it is reused for a read one. Any readStatus other than
     * 0, such as 1, gets the read colours.
     */
    override fun convert(helper: BaseViewHolder, item: MessageDataBean) {
        val mLine = helper.getView<View>(R.id.line)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        if (item.readStatus == 0){
            tv_title!!.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_353))
            tv_time!!.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_5a))
            tv_content!!.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_353))
        }else{
            tv_title!!.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
            tv_time!!.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
            tv_content!!.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
        }
        tv_title!!.text = item.title
        tv_time!!.text = item.date_time
        tv_content!!.text = item.message
    }
}
