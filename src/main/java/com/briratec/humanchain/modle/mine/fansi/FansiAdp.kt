/*
 * Binds one follower row. The avatar is loaded as a circle with a placeholder, the name is drawn
 * bold, and the introduction is shown. A follow button takes its text, colour and background from
 * item.type. The button is hidden on the row of the signed-in user. Clicks on the avatar and the
 * button are forwarded to two listeners set through the setters. Both listeners are lateinit, so
 * each must be set before its view is clicked.
 */
package com.briratec.humanchain.modle.mine.fansi

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.FansiBean
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.GlideCircleTransforms

/**
 * 粉丝 适配器
 */
class FansiAdp : BaseQuickAdapter<FansiBean.FollowersBean, BaseViewHolder>(R.layout.fansi_list_item) {

    /**
     * Reading this before setOnHeadListener has been called throws
     * UninitializedPropertyAccessException when the avatar is clicked.
     */
    private lateinit var onHeadListener: OnHeadListener
    private lateinit var onFollowListener: OnFollowListener

    override fun convert(helper: BaseViewHolder, item: FansiBean.FollowersBean) {
        val mImgHead = helper.getView<ImageView>(R.id.img_head)
        val mTvName = helper.getView<TextView>(R.id.tv_name)
        val mbtnGuanzhu = helper.getView<TextView>(R.id.btn_guanzhu)

        Glide.with(mContext).load(item.user.user_image_src).transform(GlideCircleTransforms(mContext)).placeholder(R.mipmap.ic_no_login_head).into(mImgHead)
        mTvName.paint.isFakeBoldText = true
        mTvName.text = item.user.user_name

        helper.setText(R.id.tv_desc, item.user.introduction)
        // The numeric user_id is turned into a string to match UserConfig. INVISIBLE keeps the
        // button's space, so the row layout does not shift.
        if (UserConfig.getUserId() == item.user.user_id.toString()) {
            mbtnGuanzhu.visibility = View.INVISIBLE
        } else {
            mbtnGuanzhu.visibility = View.VISIBLE
            // 后台返回值 0-未关注  1-已关注  2-互相关注
            when (item.type) {
                // Each branch sets text, colour and background together, so a recycled row shows
                // nothing left over from another state.
                0 -> {
                    mbtnGuanzhu.text = "+ 关注"
                    mbtnGuanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.white))
                    mbtnGuanzhu.setBackgroundResource(R.drawable.register_bg_shape)
                }
                1 -> {
                    mbtnGuanzhu.text = "已关注"
                    mbtnGuanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
                    mbtnGuanzhu.setBackgroundResource(R.drawable.light_gray_bg_shape)
                }
                2 -> {
                    mbtnGuanzhu.text = "互相关注"
                    mbtnGuanzhu.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
                    mbtnGuanzhu.setBackgroundResource(R.color.transparent)
                }
            }
        }

        // Listeners are set again on every bind, so each click reports the item currently shown in
        // this row.
        mImgHead.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onHeadListener.onHeadClick(item)
            }
        })

        // The position is captured at bind time and passed on with the item, so the caller can
        // update this row after a follow change.
        var position = helper.layoutPosition
        mbtnGuanzhu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onFollowListener.onFollowClick(position,item)
            }
        })
    }

    fun setOnHeadListener(onHeadListener: OnHeadListener) {
        this.onHeadListener = onHeadListener
    }
    /**
     * These are abstract classes rather than interfaces, so callers pass an object expression that
     * subclasses them.
     */
    abstract class OnHeadListener {
        abstract fun onHeadClick(bean:FansiBean.FollowersBean)
    }

    fun setOnFollowListener(onFollowListener: OnFollowListener) {
        this.onFollowListener = onFollowListener
    }
    abstract class OnFollowListener {
        abstract fun onFollowClick(position:Int,bean:FansiBean.FollowersBean)
    }
}
