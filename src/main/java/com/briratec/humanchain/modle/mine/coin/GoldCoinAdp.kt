/*
 * Binds each GoldCoin task to a gold_coin_item row, filling in the name, reward, rule texts and
 * required coins. The side-line color is picked from the task name, and the task button's label
 * and style follow item.status. mIsMineTask switches between two display modes and is passed to
 * both click callbacks. Both callbacks must be registered through their setters before any button
 * is clicked.
 */
package com.briratec.humanchain.modle.mine.coin

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.GoldCoin
import com.briratec.humanchain.utils.ColorUtil

class GoldCoinAdp :
        BaseQuickAdapter<GoldCoin, BaseViewHolder>(R.layout.gold_coin_item) {

    /**
     * Lateinit and assigned only by setOnToDetailsClickListener, so a details click before it is
     * set throws UninitializedPropertyAccessException.
     */
    private lateinit var onToDetailsClickListener: OnToDetailsClickListener
    private lateinit var onExchangeTaskClickListener: OnExchangeTaskClickListener
    /**
     * When true, rows show the task period and a three-way status label; when false they show the
     * second rule and a claim button. It is also forwarded to both click callbacks.
     */
    var mIsMineTask = false


    override fun convert(helper: BaseViewHolder, item: GoldCoin) {
        val viewLine = helper.getView<View>(R.id.view_line)
        helper.setText(R.id.tv_type_name, item.name)
        helper.setText(R.id.tv_score, "奖励" + item.rewardGold + "金币")
        val tv_info_two = helper.getView<TextView>(R.id.tv_info_two)
        // Rule texts are applied only with at least two rules, and only the first two are shown.
        // With a null, empty or single-rule list, neither info view is set here, so a recycled row
        // keeps the text it already had.
        if (item.rules != null && item.rules.size > 1) {

            val describes = item.rules[0].describes
            val describess = item.rules[1].describes
            helper.setText(R.id.tv_info_one, describes)
            tv_info_two.text = describess
        }
        helper.setText(R.id.tv_info_three, "领取所需金币：" + item.principal + "枚")
        val btn_to_details = helper.getView<TextView>(R.id.btn_to_details)
        val btn_get_task = helper.getView<TextView>(R.id.btn_get_task)
        btn_get_task.visibility = View.VISIBLE
        // Picks the side-line color from the task name; a name outside these seven cases leaves
        // the line color as it was on the recycled row.
        when (item.name) {

            "专家学霸" -> {
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_d3d))
            }

            "中级学霸" -> {
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_ffcc))
            }

            "初级学霸" -> {
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_f6b))
            }

            "精英学霸" -> {
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_90c))
            }
            "超级学霸" -> {
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_9fa))
            }
            "进阶学霸" -> {
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_e6e))
            }
            "高级学霸" -> {
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_add))
            }
        }

        // Runs after the name switch so that, for unfinished or finished tasks, color_c4c
        // overrides the name-based line color.
        if (mIsMineTask) {
            // Overwrites the second rule text set above with the start and end period.
            tv_info_two.text = "任务周期：" + item.startTime + " - " + item.endTime
            // Status 0 and 3 share the unfinished look, 1 is in progress, and any other value,
            // e.g. 2, counts as finished.
            if (item.status == 0 || item.status == 3) {
                btn_get_task.text = "未完成"
                btn_get_task.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
                btn_get_task.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.white))
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_c4c))
            } else if (item.status == 1) {
                btn_get_task.text = "进行中"
                btn_get_task.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue))
                btn_get_task.setBackgroundResource(R.drawable.btn_lube_bg_shape)
            } else {
                btn_get_task.text = "已完成"
                btn_get_task.setTextColor(ColorUtil.getMyColor(mContext, R.color.color_97))
                btn_get_task.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.white))
                viewLine.setBackgroundColor(ColorUtil.getMyColor(mContext, R.color.color_c4c))
            }
        } else {
            // Outside mine-task mode only status 0 offers claiming; every other status, including
            // 3, gets the in-progress style.
            if (item.status == 0){//未完成
                btn_get_task.text = "领取任务"
                btn_get_task.setTextColor(ColorUtil.getMyColor(mContext, R.color.white))
                btn_get_task.setBackgroundResource(R.drawable.btn_all_blue_bg_shape)
            }else {
                btn_get_task.text = "进行中"
                btn_get_task.setTextColor(ColorUtil.getMyColor(mContext, R.color.main_blue))
                btn_get_task.setBackgroundResource(R.drawable.btn_lube_bg_shape)
            }
        }


        // The position is read once at bind time and captured by both lambdas, while mIsMineTask
        // is read when the click happens, so it reflects the current mode.
        val pos = helper.layoutPosition

        btn_to_details.setOnClickListener {
            onToDetailsClickListener.onToDetailsListener(pos, item, mIsMineTask)
        }
        btn_get_task.setOnClickListener {
            onExchangeTaskClickListener.onExchangeTaskListener(pos, mIsMineTask, item)
        }

    }

    /**
     * Callback for the details button; it receives the bound position, the item and the mode.
     */
    abstract class OnToDetailsClickListener {
        abstract fun onToDetailsListener(position: Int, item: GoldCoin, isMineTask: Boolean)
    }

    fun setOnToDetailsClickListener(onToDetailClickListener: OnToDetailsClickListener) {
        this.onToDetailsClickListener = onToDetailClickListener
    }

    /**
     * Callback for the task button; its parameters put isMineTask before the item, unlike the
     * details callback.
     */
    abstract class OnExchangeTaskClickListener {
        abstract fun onExchangeTaskListener(position: Int, isMineTask: Boolean, item: GoldCoin)
    }

    fun setExchangeTaskClickListener(onExchangeTaskClickListener: OnExchangeTaskClickListener) {
        this.onExchangeTaskClickListener = onExchangeTaskClickListener
    }


    /**
     * Has the same effect as assigning mIsMineTask directly; rows already bound keep their look
     * until they are bound again.
     */
    fun setIsMineTask(isMineTask: Boolean) {
        this.mIsMineTask = isMineTask
    }
}
