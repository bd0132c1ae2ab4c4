/*
 * Binds each DynamiDataBean to a row showing the time and action type, title, cover image and an
 * optional quoted comment, and opens a matching detail screen on tap. The tap handler copies the
 * item's fields into a MaterialBean, or a BlogBean for category 9997, and picks the screen by
 * category.
 */
package com.briratec.humanchain.modle.mine.otheruser

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.DynamiDataBean
import com.briratec.humanchain.entity.BlogBean
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.modle.fm.FMDetailsAct
import com.briratec.humanchain.modle.knowledge.details.ProductDetailsAct
import com.briratec.humanchain.modle.picture.PictureDetailsAct
import com.briratec.humanchain.modle.template.TemplateDetailsAct

/**
 *    desc   : 主页动态 列表
 */
class HomePageDynamicAdp() : BaseQuickAdapter<DynamiDataBean, BaseViewHolder>(R.layout.home_page_dynamic_item) {
    override fun convert(helper: BaseViewHolder, item: DynamiDataBean) {
        // Joins the creation time and the type word, followed by a fixed suffix.
        helper.setText(R.id.tv_type, item.created_at + " " + item.type + "了文章")
        helper.setText(R.id.tv_title, item.title)
        Glide.with(mContext).load(item.cover_image_src).into(helper.getView<ImageView>(R.id.img_cover))
        helper.setText(R.id.tv_content, item.comment_info)
        val itemView = helper.getView<RelativeLayout>(R.id.ly_item)
        val content = helper.getView<TextView>(R.id.tv_content)
        // The comment is wrapped in quotation marks with a trailing exclamation mark. The view is
        // hidden when comment_info is empty, so the bare quotes never appear.
        content.text = ("“" + item.comment_info + "！”")
        if (!TextUtils.isEmpty(item.comment_info)) {
            content.visibility = View.VISIBLE
        } else {
            content.visibility = View.GONE
        }

        // The listener is set again on every bind, so a recycled row opens the item it currently
        // shows.
        itemView.setOnClickListener {
            val bean = MaterialBean()
            bean.audio_id = item.audio_id
            bean.title = item.title
            bean.cover_image_src = item.cover_image_src
            // Every bean opened from this list carries the same fixed license text.
            bean.license = "标准授权"
            // Categories 1, 4, 2 or 3, and 9997 each open their own screen. Any other value does
            // nothing on tap.
            when (item.category) {
                1 -> {// 美图
                    mContext.startActivity(PictureDetailsAct.newIntent(mContext, bean, false))
                }
                4 -> {// 声音
                    mContext.startActivity(FMDetailsAct.newIntent(mContext, bean, false, ""))
                }

                2,3 -> {
                    mContext.startActivity(TemplateDetailsAct.newIntent(mContext, bean))
                }
                9997 -> {
                    // This BlogBean shadows the outer MaterialBean, which this branch does not
                    // use.
                    val bean = BlogBean()
                    bean.id = item.audio_id
                    bean.title = item.title
                    bean.blog_image_src = item.cover_image_src
                    mContext.startActivity(ProductDetailsAct.newIntent(mContext, bean))
                }
            }
        }
    }
}
