/*
 * Binds each RrlPointPrice into an account_item row with its title and description, and paints the
 * row whose layout position equals mCheckedPos with the highlighted background and every other row
 * with the plain one.
 */
package com.briratec.humanchain.modle.mine.account

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.RrlPointPrice

class MyAccountAdp : BaseQuickAdapter<RrlPointPrice, BaseViewHolder>(R.layout.account_item) {
    /**
     * Starts at 0, so the first row is highlighted at first. A new value only shows once the rows
     * are bound again.
     */
    var mCheckedPos: Int = 0
    override fun convert(helper: BaseViewHolder, item: RrlPointPrice) {
        val lyItem = helper.getView<LinearLayout>(R.id.ly_item)
        helper.setText(R.id.tv_name, item.productTitle)
        helper.setText(R.id.tv_name_desc, item.productDesc)
        var pos = helper.layoutPosition
        if (mCheckedPos == pos) {
            lyItem.setBackgroundResource(R.drawable.btn_lube_bg_shape)
        } else {
            lyItem.setBackgroundResource(R.drawable.light_blue_button_bg_shapes)
        }

    }
}
