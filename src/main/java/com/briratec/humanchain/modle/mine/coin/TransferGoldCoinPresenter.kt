/*
 * Network side of the transfer screen. getKey loads the user's own address, and transferGold
 * submits a signed transfer; both go through GoodModle with a BaseSubscriber, showing the loading
 * view first and hiding it afterwards. Responses are JSON strings parsed with Gson. On success the
 * presenter writes straight into the activity's public views. After a transfer it lowers the shown
 * and cached balance and closes the screen.
 */
package com.briratec.humanchain.modle.mine.coin

import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.KeyBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ToastUtil

import java.math.BigDecimal

class TransferGoldCoinPresenter : BasePresenter<TransferGoldCoinAct>() {

    fun getKey() {
        getView().showLoadingView()
        GoodModle.publicKey
            .subscribe(object : BaseSubscriber(view) {

                override fun onSuccess(t: String) {
                    getView().hideLoadingView()
                    val data = t
                    val scoreBean = Gson().fromJson<KeyBean>(data, KeyBean::class.java)
                    // The address is set only for code 0 with non-null data. Otherwise nothing is
                    // shown and the field keeps its layout default.
                    if (scoreBean.code == 0 && scoreBean.data != null) {
                        getView().mTvMyAddress!!.text = scoreBean.data.key.address
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView().hideLoadingView()
                }
            })
    }

    fun transferGold(otherKey: String, goldNum: String,timestamp: String,signature: String) {
        getView().showLoadingView()
        GoodModle.goldTransfer(otherKey,goldNum,timestamp,signature)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(t: String) {
                    getView().hideLoadingView()
                    val data = t
                    val scoreBean = Gson().fromJson(data, JsonResult::class.java)
                    if (scoreBean.code == 0 ) {
                        var allG = getView().mTvAllCoin.text.toString()
                        val transferGoldCoin = goldNum.toInt()
                        // Only the transferred amount is subtracted here, not the fee. For
                        // example, balance "120.5" minus "100" leaves 20.5.
                        val allGoldCoin = allG.toDouble()-transferGoldCoin
                        // 设置金币数
                        getView().mTvAllCoin!!.text = allGoldCoin.toString()

                        // The cached user gold is stored rounded half-up to three decimals, for
                        // example "20.500".
                        val rmMount = BigDecimal(allGoldCoin).setScale(3, BigDecimal.ROUND_HALF_UP)
                        // 设置缓存金币数
                      val userInfo =  UserConfig.getInstance().getUserInfo()
                        userInfo.gold = rmMount.toString()

                        // The screen closes only on success. A non-zero code shows the server
                        // message and leaves the form as entered.
                        getView().finish()
                        ToastUtil.showShort("转账成功")
                    } else {
                        ToastUtil.showShort(scoreBean.msg)
                    }
                }

                // On a network or parse error, loading is hidden and a generic error toast is
                // shown. The activity stays open so the user can retry.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView().hideLoadingView()
                    ToastUtil.showShort(R.string.play_error)
                }
            })
    }
}
