/*
 * Binds each string item of the list into an image cell. An empty item shows the add icon, and any
 * other string is passed to Glide as the image source.
 */
package com.briratec.humanchain.modle.mine.set

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R

class ChooseImageAdp : BaseQuickAdapter<String, BaseViewHolder>(R.layout.choose_picture_item) {

    var mIsShowAdd = true

    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView = helper.getView<ImageView>(R.id.img_pic)
        if (item == "") {
            imageView.setImageResource(R.mipmap.ic_team_add)
        } else {
            // Glide ties this load to mContext, which the base adapter supplies.
            Glide.with(mContext).load(item).into(imageView)
        }

    }

    fun setIsShowAddView(isShow: Boolean) {
        mIsShowAdd = isShow
    }

}
