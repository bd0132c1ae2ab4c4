/*
 * Binds activity-reward boxes, one SignInList per box. Each box shows item.limit as its score
 * threshold and a closed or opened image chosen by status and position. A box with status 0 is
 * marked claimable when mTodayScore, set through setTodayScore, is at least its limit. That flag
 * is passed, with the position and item, to the listener set through setOnGetScoreClickLisenter.
 * The score is read at bind time, so it affects only cells bound after it is set.
 */
package com.briratec.humanchain.modle.taskcenter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.SignInList

class TodayActiveAdp : BaseQuickAdapter<SignInList, BaseViewHolder>(R.layout.active_item) {
    var mTodayScore = 0 //今日活跃度
    private lateinit var onGetScoreClickLisenter: OnGetScoreClickLisenter

    override fun convert(helper: BaseViewHolder, item: SignInList) {
        val position = helper.layoutPosition
        val imgBox = helper.getView<ImageView>(R.id.img_box)
        val tvScore = helper.getView<TextView>(R.id.tv_score)
        tvScore.text = item.limit.toString()
        val imgCanGet = helper.getView<ImageView>(R.id.img_can_get)
        // canGet starts false and is captured by the click lambda, so a click on a claimed box, or
        // on one below its threshold, reports false.
        var canGet:Boolean = false
        imgCanGet.visibility = View.GONE
        // 已领取、未领取
        when (item.status) {//0 未领取 其他 已领取
            0 -> {
                // Example: with mTodayScore 60, a box with limit 50 is claimable and shows
                // img_can_get, while a box with limit 80 is not.
                if (mTodayScore >= item.limit) {//可领取
                    canGet = true
                    imgCanGet.visibility = View.VISIBLE
                } else {
                    imgCanGet.visibility = View.GONE
                }
                // Images exist only for positions 0 to 4; a box at position 5 or later gets no
                // image set here.
                when (position) {//未领取
                    0 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_one)
                    }
                    1 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_two)
                    }
                    2 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_three)
                    }
                    3 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_fore)
                    }
                    4 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_five)
                    }
                }
            }
            else -> {
                // Any status other than 0 counts as claimed, so the box shows no claim marker and
                // the opened image for its position.
                imgCanGet.visibility = View.GONE
                when (position) {//已领取
                    0 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_open_one)
                    }
                    1 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_open_two)
                    }
                    2 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_open_three)
                    }
                    3 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_open_fore)
                    }
                    4 -> {
                        imgBox.setImageResource(R.mipmap.ic_active_box_open_five)
                    }
                }
            }
        }
        val lyItem = helper.getView<RelativeLayout>(R.id.ly_item)
        lyItem.setOnClickListener { onGetScoreClickLisenter.onGetScoreClick(position,canGet,item) }
    }

    /**
     * This only stores the score; boxes already bound keep their claimable state until they are
     * rebound.
     */
    fun setTodayScore(score: Int) {
        mTodayScore = score
    }

    /**
     * The caller implements this to receive the tapped box's position, whether it was claimable
     * when bound, and its item.
     */
    abstract class OnGetScoreClickLisenter {
        abstract fun onGetScoreClick(position: Int, canGet:Boolean,item: SignInList)
    }

    /**
     * Set this before any box is clicked, because the click lambda reads the lateinit field and
     * throws UninitializedPropertyAccessException if it is unset.
     */
    public fun setOnGetScoreClickLisenter(onGetScoreClickLisenter: OnGetScoreClickLisenter) {
        this.onGetScoreClickLisenter = onGetScoreClickLisenter
    }
}
