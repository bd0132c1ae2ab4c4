/*
 * Lists blog categories as selectable items. The row whose layout position equals mPosition gets
 * the blue background and white text, and every other row gets the other background and dark text.
 */
package com.briratec.humanchain.modle.blog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entitys.HomeNewBean
import com.briratec.humanchain.utils.ColorUtil

/**
 * 博客分类选择adapter
 */
class BlogSelectCategoryAdp : BaseQuickAdapter<HomeNewBean, BaseViewHolder>(R.layout.blog_select_category_item) {
    var mPosition = -1//选中的位置 -1为未选中

    override fun convert(helper: BaseViewHolder, item: HomeNewBean) {
        val mTvTitle = helper.getView<TextView>(R.id.tv_title)
        mTvTitle.text = item.title

        //设置选中背景
        if (mPosition == helper.layoutPosition) {
            mTvTitle.setBackgroundResource(R.drawable.select_category_2_blue_view_shape)
            mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.white))
        } else {
            mTvTitle.setBackgroundResource(R.drawable.select_category_2_ea_view_shape)
            mTvTitle.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_353))
        }
    }

    /**
     * Only stores the position and returns the adapter for chaining. The highlight changes when
     * rows are next bound.
     */
    fun setNewPos(position: Int): BlogSelectCategoryAdp {
        mPosition = position
        return this
    }

    /**
     * True only for the currently selected position.
     */
    fun getNewPos(position: Int): Boolean {
        return position == mPosition
    }
}
