/*
 * Loads one task's details, looks up the score for a chosen date, and exchanges a task, writing
 * every result straight into the fields of the TaskDetailsAct view. Each call goes through
 * GoodModle and is handled by a BaseSubscriber tied to the view. The JSON reply is parsed with
 * Gson, and code 0 is treated as success. getData fills the counters, the bottom hint and the
 * calendar day marks through DayManager. getCreditByDate later swaps in the score for a single
 * date, and exchangeTask marks the task as running and lowers the cached gold balance.
 */
package com.briratec.humanchain.modle.mine.coin

import android.view.View
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.GoldCoin
import com.briratec.humanchain.bean.GoldCoinDetailBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.ToastUtil
import com.briratec.humanchain.widget.DayManager
import java.math.BigDecimal

class TaskDetailsPresenter : BasePresenter<TaskDetailsAct>() {


    /**
     * 获取详情
     */
    fun getData(taskId: String, isMineTask: Boolean) {
        GoodModle.taskDetails(taskId)
                .subscribe(object : BaseSubscriber(view) {
                    override fun onSuccess(json: String?) {
                        val bean = Gson().fromJson(json, GoldCoinDetailBean::class.java)
                        // The logo is hidden before the code is checked, so it goes away for both
                        // success and error codes, but not when onError is called.
                        view.mLogoView.visibility = View.GONE
                        if (bean.code == 0) {
                            val result = bean.data
                            //                           日常量化
                            val mDailyScore = result.everyday_score
                            val mListData = result.everyday
                            view.mTvSigninContinuity.text = result.everyday_count.toString()
                            view.mTvCurrentScore.text = result.daily_score.toString()

                            // Only the user's own task shows the remaining-score bar and gets
                            // calendar marks; for any other task the bar is simply hidden.
                            if (isMineTask) {

                                if (result.lacks_score > 0) {
                                    view.mLyBottomView.visibility = View.VISIBLE
                                    view.mTvTodayDistanceScore.text = "今日还差${result.lacks_score}即可完成任务"
                                } else {
                                    view.mLyBottomView.visibility = View.GONE
                                }

                                // A day whose fraction is below the everyday_score threshold is
                                // added as abnormal, otherwise as normal, and equal counts as
                                // normal: with a threshold of 10, a fraction of 9 is abnormal and
                                // 10 is normal.
                                mListData.forEach { temp ->
                                    if (temp.fraction < mDailyScore) {
                                        DayManager.addAbNomalDates(temp.days)
                                    } else {
                                        DayManager.addNomalDates(temp.days)
                                    }
                                }

                            } else {
                                view.mLyBottomView.visibility = View.GONE
                            }
                            // Runs in both branches, so the calendar never draws days outside the
                            // current month once details load.
                            view.mCalender.setDrawOtherDays(false)

                        } else {
                            ToastUtil.showShort(bean.msg)
                        }
                    }

                    // Adds nothing to the base handling, so the logo and the old values stay on
                    // screen.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                })
    }


    /**
     * 获取量化的情况
     */
    fun getCreditByDate(date: String){
        GoodModle.searchCreditByDate(date)
                .subscribe(object : BaseSubscriber(view) {
                    override fun onSuccess(json: String?) {
                        // Progress is swapped for the score before parsing, so a non-zero code
                        // leaves the previous score text visible.
                        view.mLoadProgress.visibility=View.GONE
                        view.mTvCurrentScore.visibility=View.VISIBLE
                        val result = Gson().fromJson(json, JsonResult::class.java)
                        if(result.code==0){
                            view.mTvCurrentScore.text=result.credit.toString()
                        }
                    }

                    // A failed request shows placeholder text instead of a number.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.mLoadProgress.visibility=View.GONE
                        view.mTvCurrentScore.visibility=View.VISIBLE
                        view.mTvCurrentScore.text="无"
                    }
                })

    }


    fun exchangeTask(item: GoldCoin, timestamp: String, signatuer: String) {
        // The loading view shown here is hidden in both the success and the error callback.
        view.showLoadingView()
        GoodModle.exchangeTask(item.task_id.toString(), timestamp, signatuer)
                .subscribe(object : BaseSubscriber(view) {
                    override fun onSuccess(json: String?) {
                        view.hideLoadingView()
                        val result = Gson().fromJson(json, JsonResult::class.java)
                        if (result.code == 0) {
                            // Changes the passed item in place, so the caller's copy also reads as
                            // in progress.
                            item.status = 1
                            view.mBtnStatus.text = "进行中"
                            view.mBtnStatus.setTextColor(ColorUtil.getMyColor(view, R.color.main_blue))
                            view.mBtnStatus.setBackgroundResource(R.drawable.btn_lube_bg_shape)
                            //改变之前用户的金币数量
                            val userInfo = UserConfig.getInstance().userInfo
                            // Gold is kept as a string, read as a double, reduced by the
                            // principal, and rounded half up to three decimals: "10.5" minus
                            // 2.1234 gives 8.3766, stored as "8.377".
                            val temp = (userInfo.gold.toDouble() - item.principal)
                            val gold = BigDecimal(temp).setScale(3, BigDecimal.ROUND_HALF_UP)
                            UserConfig.getInstance().userInfo.gold = gold.toString()

                        } else {
                            // On a failure code the button keeps its old look and the gold is not
                            // changed.
                            ToastUtil.showShort(result.msg)

                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.hideLoadingView()

                    }
                })
    }
}
