/*
 * Drives the order confirmation screen in three steps. getData fetches the order price and enables
 * buying only when the user's cached point balance covers a non-negative price. order places the
 * order and, unless the server answers code 1, goes straight on to pointPay with a newly signed
 * request. pointPay reports the result through a toast, a BuySuccess EventBus event, preference
 * flags and a local broadcast. The loading view opened in order is hidden on every path that ends
 * order or pointPay.
 */
package com.briratec.humanchain.modle.product

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.RrlPoint
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.Orderbean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.eventbus.BuySuccess
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.http.modle.GoodsModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.AppUtils
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.PreferencesUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

class OrderSurePresenter : BasePresenter<OrderSureAct>() {
    fun getData(pid: String, mainId: String, timestamp: String, signature: String) {
        GoodModle.getOrderInfo(pid, mainId, timestamp, signature).subscribe(object : BeanSubscriber(view) {
            override fun onSuccess(json: String) {
                val bean = Gson().fromJson(json, Orderbean::class.java)
                view.mTvPrice.text = bean.price
                // Both values are parsed as doubles; a balance of 30 against a price of 50 shows
                // the tips and disables the button, while a price of 20 enables it.
                val rrpoint = UserConfig.getInstance().userInfo.rrpoint.toDouble()
                val price1 = bean.price.toDouble()
                // A negative price disables the button but leaves the tips and the checkbox as
                // they were.
                if (price1 < 0) {
                    view.mBtnSureBuy.alpha = 0.5f
                    view.mBtnSureBuy.isEnabled = false
                } else {
                    if (rrpoint < price1) {
                        view.mTvTips.visibility = View.VISIBLE
                        view.mBtnSureBuy.alpha = 0.5f
                        view.mBtnSureBuy.isEnabled = false
                    } else {
                        view.mTvTips.visibility = View.GONE
                        view.mBtnSureBuy.alpha = 1.0f
                        view.mBtnSureBuy.isEnabled = true
                    }
                    view.mImgChecked.isEnabled = true
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    fun order(pid: String, mainId: String, basketBuy: String, timestamp: String, signature: String, goldPay: String) {
        view.showLoadingView()
        GoodsModle.postOrder(pid, mainId, goldPay, basketBuy, timestamp, signature).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                val bean = Gson().fromJson(json, Orderbean::class.java)
                // Code 1 means the order was refused; the "order already exists" message is
                // swapped for a friendlier text, and any other message is shown as sent.
                if (bean.code == 1) {
                    if ("订单已存在" == bean.msg) {
                        ToastUtil.showShort("您已经购买此商品，无需再次购买")
                    } else {
                        ToastUtil.showShort(bean.msg)
                    }

                    view.hideLoadingView()
                } else {
                    // The timestamp is five minutes ahead, in seconds; a getTimes() of
                    // 1,700,000,000,000 gives "1700000300".
                    val timeStamp = ((DateUtils.getTimes() + 5 * 60 * 1000) / 1000).toString()
                    val orderId = bean.data!!.order_id.toString() + ""
                    // The details screens take the paid order and the product they download by
                    // from these once the payment succeeds.
                    PreferencesUtils.putInt("orderId", bean.data!!.order_id)
                    PreferencesUtils.putString("downProId", bean.data!!.product_id.toString())
                    // The signature is built from the view's pay map for this order id and
                    // timestamp, run through orderByNum and then restuleMD5Str.
                    val sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(view.setPayMap(orderId, timeStamp)))
                    // The loading view stays up here; pointPay hides it once payment finishes.
                    pointPay(orderId, timeStamp, sign)
                }
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                view.hideLoadingView()
                ToastUtil.showShort(R.string.play_error)
            }
        })
    }

    fun pointPay(orderId: String, timestamp: String, signature: String) {
        GoodsModle.rrPointPay(orderId, timestamp, signature).subscribe(object : BaseSubscriber(view) {
            override fun onSuccess(json: String) {
                view.hideLoadingView()
                val point = Gson().fromJson(json, RrlPoint::class.java)
                val mess = BuySuccess()
                // Code 0 is the only success case; any other code takes the failure branch.
                if (point.code == 0) {
                    ToastUtil.showShort("支付成功")
                 // The "isBottom" flag is copied into "isFmBottom" only after a successful
                 // payment.
                 val  isFmBottom =PreferencesUtils.getBoolean("isBottom")
                    mess.payResult=1
                    PreferencesUtils.putInt("payOk",1)
                    EventBus.getDefault().post(mess)
                    if (isFmBottom) {
                        PreferencesUtils.putBoolean("isFmBottom",true)
                    } else {
                        PreferencesUtils.putBoolean("isFmBottom",false)
                    }
                    // Updating the cached balance means a later getData compares against what is
                    // left after this payment.
                    UserConfig.getInstance().userInfo.rrpoint = point.data!!.rrpoint
                    AppUtils.sendLocalBroadcast(view,Intent("payResultOK"))
                } else {
                    // Failure writes payOk 0 and always clears isFmBottom, whatever isBottom
                    // holds.
                    PreferencesUtils.putInt("payOk",0)
                    mess.payResult=0
                    EventBus.getDefault().post(mess)
                    PreferencesUtils.putBoolean("isFmBottom",false)
                    AppUtils.sendLocalBroadcast(view,Intent("payResultFail"))
                    ToastUtil.showShort(point.msg)

                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showShort(R.string.play_error)
                view.hideLoadingView()
            }
        })
    }
}
