/*
 * Binds each HotGiftDataBean to an integral_hot_gift_item row by having Glide load its images_src
 * into the img_cover round image view; the bind sets no text.
 */
package com.briratec.humanchain.modle.integral

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.HotGiftDataBean
import com.briratec.humanchain.widget.NewRoundImageView

class HotGiftAdapter : BaseQuickAdapter<HotGiftDataBean, BaseViewHolder>(R.layout.integral_hot_gift_item) {
    override fun convert(helper: BaseViewHolder, item: HotGiftDataBean) {
        with(item){
            val imgCover = helper.getView<NewRoundImageView>(R.id.img_cover)
            Glide.with(mContext).load(images_src).into(imgCover)
        }
    }

}
