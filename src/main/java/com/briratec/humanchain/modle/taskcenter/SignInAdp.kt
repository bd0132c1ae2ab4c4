/*
 * Binds a row of daily sign-in entries, one SignInList per day, into cells that each show an icon,
 * a day label and two connector lines joining the neighbouring cells. convert chooses each cell's
 * look from item.status. For status 2 it also checks the status of the previous entry in data, so
 * the list order is the day order. A tap on a cell passes its position and item to the listener
 * set through setOnSignInClickLisenter, which must be set before any cell is clicked.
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
import com.briratec.humanchain.utils.ColorUtil

class SignInAdp : BaseQuickAdapter<SignInList, BaseViewHolder>(R.layout.signin_item) {

    var mSignInDay = 0 //已签到天数
    /**
     * This field is lateinit, so a click arriving before setOnSignInClickLisenter has been called
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onSignInClickLisenter: OnSignInClickLisenter

    override fun convert(helper: BaseViewHolder, item: SignInList) {
        // The position is read once here and captured by the click listener below, so a click
        // reports the position the cell had when it was bound.
        val position = helper.layoutPosition
        val imgSignIn = helper.getView<ImageView>(R.id.img_sigin)
        val tvDay = helper.getView<TextView>(R.id.tv_day)
        val viewLineRight = helper.getView<View>(R.id.view_line_right)
        val viewLineLeft = helper.getView<View>(R.id.view_line_left)
        val lyItem = helper.getView<RelativeLayout>(R.id.ly_item)
        // Hiding the outer connectors makes the chain of lines start at the first cell and end at
        // the last. With 7 days, position 0 hides its left line and position 6 hides its right
        // line; a one-item list hides both.
        if (position == data.size - 1) viewLineRight.visibility = View.INVISIBLE
        else viewLineRight.visibility = View.VISIBLE
        if (position == 0) viewLineLeft.visibility = View.INVISIBLE
        else viewLineLeft.visibility = View.VISIBLE
        when (item.status) {
            0 -> {//当天签到
                imgSignIn.setImageResource(R.mipmap.ic_sigin_yes)
                tvDay.text = "今日可领"
                imgSignIn.setImageResource(R.mipmap.ic_sigin_yes)
                tvDay.setTextColor(ColorUtil.getMyColor(mContext, R.color.white))
                tvDay.setBackgroundResource(R.mipmap.ic_tomorrow_sign_in_bg)
                tvDay.textSize = 8f
                viewLineRight.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
                viewLineLeft.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_fff))
            }
            // Status 1 shows the day number from item.limit in grey on white, so a limit of 3 is
            // shown as "3天".
            1 -> {
                imgSignIn.setImageResource(R.mipmap.ic_sigin_no)
                viewLineRight.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_fff))
                viewLineLeft.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_fff))
                tvDay.text = "${item.limit}天"
                tvDay.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
                tvDay.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.white))
            }
            2 -> {//未到领取日期
                // A status-2 cell at position 0 has no previous day to compare with, so only its
                // connector lines are set here.
                if (position > 0) {
                    // The day right after today (claimable or already signed) shows the "tomorrow"
                    // badge, and any later future day shows its points instead.
                    if (data[position - 1].status == 2) {//前一天也未到领取日期
                        tvDay.text = "${item.fraction}分"
                        imgSignIn.setImageResource(R.mipmap.ic_sigin_yes)
                        tvDay.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.white))
                        tvDay.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_orange))
                        tvDay.textSize = 10f
                    } else {
                        tvDay.text = "明日可领"
                        imgSignIn.setImageResource(R.mipmap.ic_sigin_yes)
                        tvDay.setTextColor(ColorUtil.getMyColor(mContext, R.color.white))
                        tvDay.setBackgroundResource(R.mipmap.ic_tomorrow_sign_in_bg)
                        tvDay.textSize = 8f
                    }
                    // The left line is color_fff only when the previous day has status 1;
                    // otherwise it is color_ffb, and the right line is color_ffb in both cases.
                    // Example with statuses [3,0,2,2]: position 2 follows a status-0 day, so it
                    // gets the tomorrow badge and two color_ffb lines. Position 3 follows a
                    // status-2 day and shows its points, so a fraction of 5 is shown as "5分".
                    if (data[position - 1].status == 1) {
                        viewLineRight.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
                        viewLineLeft.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_fff))
                    } else {
                        viewLineRight.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
                        viewLineLeft.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
                    }
                } else {
                    viewLineRight.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
                    viewLineLeft.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
                }
            }
            3 -> {//已领取
                imgSignIn.setImageResource(R.mipmap.ic_sigin_yes)
                tvDay.text = "${item.fraction}分"
                tvDay.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.white))
                tvDay.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_orange))
                tvDay.textSize = 10f
                viewLineRight.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
                viewLineLeft.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffb))
            }
        }
        // Each bind attaches a new listener, which replaces the one left from the holder's
        // previous item.
        lyItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSignInClickLisenter.onSignInClick(position, item)
            }
        })
    }

    /**
     * This only stores the count; it does not rebind any cells.
     */
    fun setSignInDay(signInDay: Int) {
        mSignInDay = signInDay
    }

    /**
     * The caller implements this to receive the tapped cell's bound position and its SignInList.
     */
    abstract class OnSignInClickLisenter {
        abstract fun onSignInClick(position: Int, item: SignInList)
    }

    /**
     * Call this before the first click, because every cell's click handler reads the lateinit
     * field.
     */
    public fun setOnSignInClickLisenter(onSignInClickLisenter: OnSignInClickLisenter) {
        this.onSignInClickLisenter = onSignInClickLisenter
    }
}
