/*
 * Drives the point top-up screen of MyAccountAct. getData loads the balance and the price list,
 * while order and then payOrder run a two-step purchase. Each response string is parsed with Gson,
 * and the results go into the view's widgets, adapter and selection fields. order shows the
 * loading view, which stays up into payOrder; an order rejected with code 1 hides it and ends the
 * flow there.
 */
package com.briratec.humanchain.modle.mine.account

import android.view.View
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.RrlPointBean
import com.briratec.humanchain.entity.Orderbean
import com.briratec.humanchain.entity.PayBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil

class MyAccountPresenter : BasePresenter<MyAccountAct>() {
    fun getData() {
        GoodModle.rrlPointPrice.subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(t: String) {
                view.mProgressBar.visibility = View.GONE
                view.mLoadView.visibility = View.GONE
                var gsonHelper = Gson()
                val bean = gsonHelper.fromJson(t, RrlPointBean::class.java)
                if (bean.code == 0) {
                    view.mTvUserAccount.text = "人人点余额：${bean.data.rrpoint}"
                    view.mAdapter.setNewData(bean.data.price)
                    // Preselects the first product so its id and price match the adapter's default
                    // highlighted row 0. An empty or null list leaves the earlier choice as it
                    // was.
                    if (bean.data.price != null && bean.data.price.size > 0) {
                        view.mChooseProId = "${bean.data.price.get(0).product_id}"
                        view.mChoosePrice = bean.data.price.get(0).money
                    }
                }
            }

            // Only the progress bar is hidden here; mLoadView stays visible after a failure.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.mProgressBar.visibility = View.GONE
            }
        })

    }

    fun order(
        pid: String,
        timestamp: String,
        signature: String,
        payMethod: String
    ) {
        view.showLoadingView()
        // Besides the caller's pid, payMethod, timestamp and signature, the call always sends two
        // empty strings and the fixed tag app_basket_buy.
        GoodModle.postOrder(
            pid,
            "",
            payMethod,
            "app_basket_buy",
            "",
            timestamp, signature
        )
            .subscribe(object : BaseSubscriber(view) {
                override fun onSuccess(t: String) {
                    var gsonHelper = Gson()
                    val orderbean = gsonHelper.fromJson(t, Orderbean::class.java)
                    if (orderbean!!.code == 1) {
                        // Only an exact match on the existing-order message becomes the
                        // already-purchased toast; any other failure message is shown as it is.
                        if ("订单已存在" == orderbean.msg) ToastUtil.showShort("您已经购买此商品，无需再次购买") else ToastUtil.showShort(
                            orderbean.msg
                        )
                        view.hideLoadingView()
                    } else {
                        val orderId = orderbean.data.order_id
                        // Builds a new timestamp five minutes ahead, divided by 1000. For example,
                        // a getTimes() of 1,000,000 gives (1,000,000 + 300,000) / 1000 = 1300.
                        val timestamp = "${(DateUtils.getTimes() + 5 * 60 * 1000) / 1000}"
                        // The pay signature is recomputed over the new order id, the method and
                        // this timestamp, passing view.setPayMap through SinginUtils.orderByNum
                        // and then restuleMD5Str.
                        val signature =
                            SinginUtils.restuleMD5Str(
                                SinginUtils.orderByNum(view.setPayMap("$orderId", payMethod, "$timestamp"))
                            )
                        payOrder("$orderId", payMethod, timestamp, signature)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.hideLoadingView()
                    ToastUtil.showShort(R.string.play_error)
                }

            })
    }

    fun payOrder(
        orderId: String,
        payMethod: String,
        timestamp: String,
        signature: String
    ) {

        GoodModle.pay("$orderId", payMethod, timestamp, signature).subscribe(object : BeanSubscriber(view) {
            override fun onSuccess(t: String?) {
                var gsonHelper = Gson()
                val orderbean = gsonHelper.fromJson(t, PayBean::class.java)
                // Only the exact string Appwxpay goes to WeChat with the whole PayBean; any other
                // method is treated as Alipay and gets just alipay_key.
                if (payMethod == "Appwxpay") {
                    view!!.wechatPay(orderbean)
                } else {
                    view!!.aliPay(orderbean!!.alipay_key)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                view!!.hideLoadingView()
                ToastUtil.showShort(R.string.play_error)
            }

        })
    }


}
