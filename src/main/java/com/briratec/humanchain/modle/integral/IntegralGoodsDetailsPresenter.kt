/*
 * Loads the details of one points-shop item and runs its exchange request, writing results
 * straight into the widgets of IntegralGoodsDetailsAct. getDetails parses the response into
 * IntegralDetailBean, fills the cover, title, price and HTML description, then compares the view's
 * allInegral balance with the price to enable or disable the exchange button. exchangeGift shows a
 * loading view, sends the signed exchange call, lowers the cached balance in UserConfig on success
 * and opens ExchangeSuccessAct with the item title.
 */
package com.briratec.humanchain.modle.integral

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.IntegralDetailBean
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.JsonResult
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.ColorUtil
import com.briratec.humanchain.utils.ToastUtil

class IntegralGoodsDetailsPresenter:BasePresenter<IntegralGoodsDetailsAct>(){

    //请求详情页数据
    public fun getDetails(pId: String) {
        GoodModle.getIntegralGoodsDetails(pId)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(json: String?) {
                    val gsonBean = Gson().fromJson(json, IntegralDetailBean::class.java)
                    // Only a code of 0 touches the screen; any other code leaves every widget as
                    // it was, with no message shown.
                    if (gsonBean.code == 0) {
                        val data = gsonBean.data
                        Glide.with(view).load(data.images_src).into(view.mImgCover)
                        view.mTvTitle.setText(data.name)
                        view.mTvPrice.setText(data.price)
                        view.mTvMoney.setText(data.price)

                        // The description arrives as an HTML fragment, so it is rendered as inline
                        // data with no base URL rather than loaded from an address.
                        view.mWebView.loadDataWithBaseURL(null, data.describe, "text/html", "UTF-8", null)
                        // The price string is parsed as an Int and compared with the balance:
                        // balance 80 against price "100" greys out and disables the button and
                        // adds the shortfall note, while balance 100 against "100" keeps it
                        // enabled.
                        if (view.allInegral < data.price!!.toInt()) {
                            view.mTvUserAccount.text = "余额 ${view.allInegral}（您的余额不足）"
                            view.mBtnExchange.setBackgroundColor(ColorUtil.getMyColor(view, R.color.color_97))
                            view.mBtnExchange.isEnabled = false
                        } else {
                            view.mTvUserAccount.text = "余额 ${view.allInegral}学分"
                            view.mBtnExchange.setBackgroundColor(ColorUtil.getMyColor(view, R.color.main_blue))
                            view.mBtnExchange.isEnabled = true
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }
            })
    }

    fun exchangeGift(giftId: String, timestamp: String, signature: String,money:String,title:String) {
        view.showLoadingView()
        GoodModle.exchangeGift(giftId, timestamp, signature)
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(json: String?) {
                    view.hideLoadingView()
                    val gsonBean = Gson().fromJson(json, JsonResult::class.java)
                    if (gsonBean.code == 0) {
                        val scoreSurplus = UserConfig.getInstance().userInfo.score_info.score_surplus
                        // The cached user balance is reduced locally by the exchanged amount, e.g.
                        // 500 minus "120" leaves 380, so anything reading UserConfig afterwards
                        // sees the lowered score.
                        UserConfig.getInstance().userInfo.score_info.score_surplus = scoreSurplus - money.toInt()
                        ToastUtil.showShort("兑换成功")
                        view.startActivity(ExchangeSuccessAct.newIntent(view,title))
                    } else {
                        ToastUtil.showShort(gsonBean.msg)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The loading view is hidden on both the success and the error path, so it
                    // never stays on screen after the call ends.
                    view.hideLoadingView()
                }
            })
    }
}
