/*
 * Binds each category item to a grid cell with its image and title, and marks at most one cell as
 * selected through mPosition. The activity sets the position with setNewPos and then calls
 * notifyDataSetChanged, so convert redraws every visible cell against the new position.
 */
package com.briratec.humanchain.modle.welcome

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.entity.CategoryGradeBean

class ChooseSkillAdp :
    BaseQuickAdapter<CategoryGradeBean.DataBean.ItemsBean, BaseViewHolder>(R.layout.adp_choose_skill) {

    /**
     * -1 means no cell is selected, because no layout position can equal it.
     */
    var mPosition = -1  //当前选中的位置,复用的时候据此恢复选中状态

    override fun convert(helper: BaseViewHolder, item: CategoryGradeBean.DataBean.ItemsBean) {
        val imgUrl = item.image_src
        val mIvImg = helper.getView<ImageView>(R.id.img)
        Glide.with(mContext).load(imgUrl).into(mIvImg)
        helper.setText(R.id.tv_title,item.title)

        val mIvChecked = helper.getView<ImageView>(R.id.img_checked)
        val mLyItem = helper.getView<RelativeLayout>(R.id.ly_item)

        // Both branches set the visibility and the background, so a recycled cell never keeps the
        // look of its previous item.
        if (mPosition == helper.layoutPosition) {
            //添加选中标志
            mIvChecked.visibility = View.VISIBLE
            mLyItem.setBackgroundResource(R.drawable.choose_skill_checked_bg_shape)
        } else {
            mIvChecked.visibility = View.GONE
            mLyItem.setBackgroundResource(R.color.color_f2)
        }
    }


    fun setNewPos(position: Int): ChooseSkillAdp {
        mPosition = position
        return this
    }

    fun getNewPos(position: Int): Boolean {
        return position == mPosition
    }

}
