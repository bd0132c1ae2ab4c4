/*
 * Binds each IntegralDataBean to an integral_goods_item row: the name, the price with a credit
 * suffix, and a cover image loaded by Glide into the NewRoundImageView. The side margins are set
 * on every bind by row position, so neighbouring rows mirror each other.
 */
package com.briratec.humanchain.modle.integral

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.IntegralDataBean
import com.briratec.humanchain.utils.DisplayUtils
import com.briratec.humanchain.widget.NewRoundImageView

class IntegralGoodsAdapter : BaseQuickAdapter<IntegralDataBean, BaseViewHolder>(R.layout.integral_goods_item) {


    override fun convert(helper: BaseViewHolder, item: IntegralDataBean) {

        val imageView = helper.getView<NewRoundImageView>(R.id.img_cover)
        helper.setText(R.id.tv_title,item.name)
        helper.setText(R.id.tv_integral,item.price+" 学分")
        val imageUrl = item.images_src
        val itemView = helper.getView<LinearLayout>(R.id.ly_item)
        // Odd positions get 15dp start and 5dp end, and even positions the reverse; position 1
        // gives 15/5 and position 2 gives 5/15. Both branches set both margins, so a recycled view
        // never keeps margins from its previous position.
        if (helper.layoutPosition%2!=0){
            (itemView.layoutParams as LinearLayout.LayoutParams).run {
                marginStart = DisplayUtils.dp2px(mContext, 15f)
                marginEnd = DisplayUtils.dp2px(mContext, 5f)

                // Reassigning the mutated params makes the view apply the new margins.
                itemView.layoutParams = this
            }
        }else{
            (itemView.layoutParams as LinearLayout.LayoutParams).run {
                marginStart = DisplayUtils.dp2px(mContext, 5f)
                marginEnd = DisplayUtils.dp2px(mContext, 15f)

                itemView.layoutParams = this
            }
        }

        Glide.with(mContext).load(imageUrl).into(imageView)


    }
}
