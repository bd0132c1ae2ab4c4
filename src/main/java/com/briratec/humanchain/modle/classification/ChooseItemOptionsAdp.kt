/*
 * Binds each catalog option's name and its object count in parentheses, for example "(12)".
 */
package com.briratec.humanchain.modle.classification

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entitys.CatalogOneBean

class ChooseItemOptionsAdp : BaseQuickAdapter<CatalogOneBean, BaseViewHolder>(R.layout.adp_choose_item_options) {
    override fun convert(helper: BaseViewHolder, item: CatalogOneBean) {
        helper.setText(R.id.tv_name, item.name)
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        tvNum.text = "(" + item.object_count + ")"
        // The count shows only for leaf options. An option with a non-empty children list hides
        // it, while null or empty children show it.
        if (item.children != null && item.children.size > 0) {
            tvNum.visibility = View.GONE
        } else {
            tvNum.visibility = View.VISIBLE
        }
    }

}
