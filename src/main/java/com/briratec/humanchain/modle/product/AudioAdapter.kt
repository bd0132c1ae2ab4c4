/*
 * Binds each MaterialBean to a row of the audio_category_list_item layout, line for line the same
 * way as AllVideoAdapter. AudioCategoryListAct uses this adapter for its category list.
 */
package com.briratec.humanchain.modle.product

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.widget.NewRoundImageView

class AudioAdapter : BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.audio_category_list_item) {

    override fun convert(helper: BaseViewHolder, item: MaterialBean) {
        val imgPic = helper.getView<NewRoundImageView>(R.id.img_pic)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val imgTag = helper.getView<ImageView>(R.id.img_money_tag)
        tvTitle.text = item.title
        // smallMedia wins whenever it is non-null and non-empty; otherwise the cover is loaded
        // from cover_image_src.
        if (!TextUtils.isEmpty(item.smallMedia)) {
            Glide.with(mContext).load(item.smallMedia).into(imgPic)
        } else {
            Glide.with(mContext).load(item.cover_image_src).into(imgPic)
        }
        helper.setText(R.id.tv_author_name, item.author_name + " · " + item.appIntroduction)
        val tvVip = helper.getView<TextView>(R.id.tv_all_count)
        val tvCountAndPrice = helper.getView<TextView>(R.id.tv_count_and_price)
        // Free means money is exactly one of these three zero spellings, or isFree is 1; any other
        // text goes to the priced branch.
        if (item.money == "0.00" || item.money == "0.0" || item.money == "0" || item.isFree == 1) {
            tvCountAndPrice.text = item.albumCount.toString() + "集 · 免费"
            tvVip.visibility = View.GONE    //免费
            imgTag.visibility = View.GONE
        } else {
            // With albumCount 8 and money "19.90" the label is 8集 · ¥19.90, and the price tag
            // becomes visible.
            tvCountAndPrice.text = item.albumCount.toString() + "集 · ¥" + item.money
            imgTag.visibility = View.VISIBLE
            // The VIP view, found by the id tv_all_count, shows only for a priced item with isVip
            // 1. Every branch resets it so recycled rows stay correct.
            if (item.isVip == 1) {
                tvVip.visibility = View.VISIBLE
            } else {
                tvVip.visibility = View.GONE
            }
        }
    }
}
