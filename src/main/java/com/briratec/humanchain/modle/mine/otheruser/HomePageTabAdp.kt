/*
 * Binds each MaterialBean to a home_page_tab_item row. Glide loads the cover into the round image
 * view, and the title and two counts are set as text.
 */
package com.briratec.humanchain.modle.mine.otheruser

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.MaterialBean
import com.briratec.humanchain.widget.NewRoundImageView

class HomePageTabAdp :
    BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.home_page_tab_item) {

    override fun convert(helper: BaseViewHolder, item: MaterialBean) {
        val view = helper.getView<NewRoundImageView>(R.id.img_cover)
        Glide.with(mContext).load(item?.getCover_image_src()).into(view)
        helper.setText(R.id.tv_title, item?.getTitle())
        // Counts are turned into text and given a label, so a count of 12 shows as "12有用".
        helper.setText(R.id.tv_view_count, item?.getPaly_count().toString() + "有用")
        helper.setText(R.id.tv_commit_count, item?.getComments_count().toString() + "评论")
    }
}
