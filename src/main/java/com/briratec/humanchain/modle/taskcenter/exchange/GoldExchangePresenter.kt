/*
 * Loads the gold exchange options into the screen's adapter and exchanges credit for gold, then
 * updates the on-screen totals and the user info cached in UserConfig. Requests go through
 * GoodModle, their JSON is parsed with Gson, and results are applied only when code is 0. The view
 * must still be attached when a callback runs, since every access uses view!!.
 */
package com.briratec.humanchain.modle.taskcenter.exchange

import com.google.gson.Gson
import com.briratec.humanchain.bean.GoldExchangeBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.R
import com.briratec.humanchain.utils.ToastUtil
import java.math.BigDecimal

class GoldExchangePresenter : BasePresenter<GoldExchangeAct>() {

    /**
     * On code 0 this fills the adapter and stores proportion on the view. Any other code leaves
     * both unchanged, and failures go to BaseSubscriber's own onError.
     */
    fun getData() {
        GoodModle.exchangeCreditList()
                .subscribe(object : BaseSubscriber(view) {

                    override fun onSuccess(json: String) {
                        val bean = Gson().fromJson(json, GoldExchangeBean::class.java)
                        if (bean.code == 0) {
                            view!!.mAdapter.setNewData(bean.data.gold_exchange)
                            view!!.mProportion = bean.data.proportion
                        }

                    }
                })
    }

    /**
     * Only credit, timestamp and signature are sent. After success, gold is used only to raise the
     * cached balance.
     */
    fun exchangeGold(credit: String, gold: String, timestamp: String, signature: String) {
        view!!.showLoadingView()
        GoodModle.exchangeCredit(credit, timestamp, signature)
                .subscribe(object : BaseSubscriber(view) {

                    override fun onSuccess(json: String) {
                        view!!.hideLoadingView()
                        val result = Gson().fromJson(json, JsonResult::class.java)
                        if (result.code == 0) {
                            // Both the displayed score and credit must be integer text, or
                            // parseInt throws. For example, a shown score of 500 and a credit of
                            // 100 leave 400 on screen and in score_surplus.
                            val s1 = Integer.parseInt(view!!.mTvAllScore.text.toString())
                            val s2 = Integer.parseInt(credit)
                            view!!.mTvAllScore.text = (s1 - s2).toString() + ""
                            UserConfig.getInstance().userInfo.score_info.score_surplus = s1 - s2
                            val accountOne = java.lang.Double.parseDouble(UserConfig.getInstance().userInfo.gold)
                            val accountTwo = java.lang.Double.parseDouble(gold)
                            // The sum is taken as a double and then rounded to three places
                            // half-up. For example, 1.5 + 0.25 gives 1.750, so the stored gold and
                            // the label both carry three decimals.
                            val accountThree = BigDecimal(accountOne + accountTwo).setScale(3, BigDecimal.ROUND_HALF_UP)
                            UserConfig.getInstance().userInfo.gold = accountThree.toString()
                            view!!.mTvMyGoldCoin.text = accountThree.toString()
                            ToastUtil.showShort("兑换成功")
                        } else {
                            ToastUtil.showShort(result.msg)
                        }
                    }

                    // The loading view is hidden here as well as in onSuccess, so it is dismissed
                    // after a failed request too.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view!!.hideLoadingView()
                        ToastUtil.showShort(R.string.play_error)
                    }

                })
    }

}
