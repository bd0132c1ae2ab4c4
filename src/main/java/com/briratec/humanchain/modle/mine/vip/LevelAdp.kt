/*
 * Binds each LevelBean into a level_item row: the name, an "LV." label whose text colour depends
 * on the level band, and an icon loaded from image_src with Glide.
 */
package com.briratec.humanchain.modle.mine.vip

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.LevelBean
import com.briratec.humanchain.utils.ColorUtil

class LevelAdp : BaseQuickAdapter<LevelBean, BaseViewHolder>(R.layout.level_item) {

    override fun convert(helper: BaseViewHolder, item: LevelBean) {
        helper.setText(R.id.tv_name, item.name)
        val tvLevel = helper.getView<TextView>(R.id.tv_level)
        tvLevel.text = "LV." + item.level
        // Levels fall into bands of four, so level 6 lies in 5..8 and gets color_487. A level
        // outside 1 to 20 matches no branch, and no colour is set for it.
        when (item.level) {
            in 1..4 -> tvLevel.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_5c6))
            in 5..8 -> tvLevel.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_487))
            in 9..12 -> tvLevel.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_765))
            in 13..16 -> tvLevel.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_b47))
            in 17..20 -> tvLevel.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_b55))
        }
        Glide.with(mContext)
                .load(item.image_src)
                .into(helper.getView<ImageView>(R.id.img_icon))
    }
}
