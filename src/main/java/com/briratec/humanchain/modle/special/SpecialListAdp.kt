/*
 * Binds each BannerBean to one list row: the title comes from browse_name and the cover image is
 * loaded by Glide. The count row is hidden, and the author-name text is reused to show view_count
 * followed by a fixed suffix. The content area gets a rounded white background.
 */
package com.briratec.humanchain.modle.special

import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.BannerBean
import com.briratec.humanchain.widget.NewRoundImageView

class SpecialListAdp : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.home_category_item_sole) {
    override fun convert(helper: BaseViewHolder, item: BannerBean) {
        helper.setText(R.id.tv_title, item.browse_name)
        val img = helper.getView<NewRoundImageView>(R.id.img_pic)
        Glide.with(mContext).load(item.image_src).into(img)
        val lyCount = helper.getView<LinearLayout>(R.id.ly_all_count)
        lyCount.visibility = View.GONE

        helper.setText(R.id.tv_author_name, "${item.view_count}人正在学习")
        val lyContent = helper.getView<LinearLayout>(R.id.ly_content)
        lyContent.setBackgroundResource(R.drawable.all_white_10_view_shape)
    }
}
