/*
 * Shows BannerBean items as image tiles in photo_item rows. Each bind forces the image view to 75
 * dp tall. When image_src is null or empty, the bind clears the image and paints the background
 * with one of the nine colors, picked at random. Otherwise Glide loads the URL into the view with
 * a rounded-corner transform.
 */
package com.briratec.humanchain.modle.home

import android.text.TextUtils
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.BannerBean
import com.briratec.humanchain.utils.DisplayUtils
import com.briratec.humanchain.widget.GlideRoundTransform
import com.briratec.humanchain.widget.ResizableImageViews
import java.util.Random

class SpecialAdp : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.photo_item) {
    /**
     * Background colors for items without an image. convert picks an index from 0 until size, so
     * any color added here joins the random pick.
     */
    internal var color = intArrayOf(R.color.color_one, R.color.color_two, R.color.color_three, R.color.color_fore, R.color.color_five, R.color.color_six, R.color.color_seven, R.color.color_eight, R.color.color_nine)

    override fun convert(helper: BaseViewHolder, item: BannerBean) {
        val imageView = helper.getView<ResizableImageViews>(R.id.imageView_item)
        val linearParams = imageView.layoutParams
        linearParams.height = DisplayUtils.dp2px(mContext, 75f)// 控件的高强制设成75
        imageView.layoutParams = linearParams
        val randomd = Random()
        val n = randomd.nextInt(color.size)
        if (TextUtils.isEmpty(item.image_src)) {
            imageView.setImageDrawable(null)
            imageView.setBackgroundResource(color[n])
        } else {
            Glide.with(mContext).load(item.image_src).transform(GlideRoundTransform(mContext, 10)).into(imageView)
        }
    }
}
