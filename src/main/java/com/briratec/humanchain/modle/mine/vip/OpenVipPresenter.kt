/*
 * Runs the VIP purchase chain and the expiry lookup for OpenVipAct. toVip fetches the product and
 * signs a view-built map, then calls order. When order succeeds it signs a second map and calls
 * payOrder, which hands the payment payload to the view's WeChat or Alipay handler. Every
 * signature uses the same recipe: a map from the view, sorted by SinginUtils.orderByNum and hashed
 * by restuleMD5Str. getVipExpiredTime is separate and writes the expiry date and VIP flag into the
 * shared UserConfig user info.
 */
package com.briratec.humanchain.modle.mine.vip

import android.view.View
import com.google.gson.Gson
import com.briratec.humanchain.R
import com.briratec.humanchain.bean.VipExpritedResult
import com.briratec.humanchain.config.UserConfig
import com.briratec.humanchain.entity.Orderbean
import com.briratec.humanchain.entity.PayBean
import com.briratec.humanchain.entity.http.BaseSubscriber
import com.briratec.humanchain.entity.http.BeanSubscriber
import com.briratec.humanchain.http.modle.GoodModle
import com.briratec.humanchain.mvp.BasePresenter
import com.briratec.humanchain.utils.DateUtils
import com.briratec.humanchain.utils.SinginUtils
import com.briratec.humanchain.utils.ToastUtil

class OpenVipPresenter : BasePresenter<OpenVipAct>() {

    fun toVip(paymethod:String){
        view.showLoadingView()
        GoodModle.toVip().subscribe(object : BeanSubscriber(view){
            override fun onSuccess(json: String) {
                var orderbean = Gson().fromJson<Orderbean>(json, Orderbean::class.java)
                //商品id
                var orderId = orderbean.productId.toString()
                // The timestamp adds 300000 (1000*60*5) to DateUtils.getTimes() and
                // integer-divides by 1000, so 1700000000000 becomes "1700000300"; the same string
                // goes into both the signed map and the request.
                val timestamp = ((DateUtils.getTimes() + 1000 * 60 * 5) / 1000).toString()
                //对订单参数进行加密处理
                val signature =
                    SinginUtils.restuleMD5Str(SinginUtils.orderByNum(view.setPwdMap(orderId, paymethod, timestamp)))
                // The product id is passed on as order's pid, and the loading view stays shown
                // across the hand-off.
                order(orderId,timestamp, signature,paymethod)
            }
        })

    }
    /**
     * 生成订单，成功后请求支付
     */
    fun order(pid:String,timestamp:String,signature:String,payMethod:String){
        view.showLoadingView()
        GoodModle.postOrder(pid,"",payMethod,"app_basket_buy","",timestamp,signature).subscribe(object : BaseSubscriber(view){
            override fun onError(e: Throwable) {
                super.onError(e)
                view.hideLoadingView()
                ToastUtil.showShort(R.string.play_error)
            }
            override fun onSuccess(json: String) {
                var orderbean = Gson().fromJson<Orderbean>(json, Orderbean::class.java)
                // Code 1 is handled as a refusal: the duplicate-order message is replaced by a
                // fixed text, any other message is shown as sent, and the chain stops here.
                if(orderbean.code==1){
                    if("订单已存在" == orderbean.msg){
                        ToastUtil.showShort("您已经购买此商品，无需再次购买")
                    }else{
                        ToastUtil.showShort(orderbean.msg)
                    }
                    view.hideLoadingView()
                }else{
                    //生成订单成功，请求支付
                    var orderId = orderbean.data.order_id.toString()
                    val timestamp = ((DateUtils.getTimes() + 1000 * 60 * 5) / 1000).toString()
                    //对订单参数进行加密处理
                    val signature =
                        SinginUtils.restuleMD5Str(SinginUtils.orderByNum(view.setPayMap(orderId, payMethod, timestamp)))
                    payOrder(orderId,payMethod,timestamp,signature)
                }

            }
        })
    }

    /**
     * 请求支付
     */
    fun payOrder(orderId:String,payMethod:String,timestamp : String ,signature:String){
        GoodModle.pay(orderId,payMethod,timestamp,signature).subscribe(object : BeanSubscriber(view){
            override fun onError(e: Throwable) {
                super.onError(e)
                view.hideLoadingView()
                ToastUtil.showShort(R.string.play_error)
            }
            override fun onSuccess(json: String) {
                var bean = Gson().fromJson<PayBean>(json, PayBean::class.java)
                // Only the exact string "Appwxpay" selects WeChat with the whole PayBean; every
                // other method goes to Alipay with just alipay_key.
                if (payMethod == "Appwxpay") {
                    view.wechatPay(bean)
                } else {
                    //支付宝支付
                    view.aliPay(bean.alipay_key)
                }
            }
        })

    }

    fun getVipExpiredTime(){
        GoodModle.vipexpiredTime().subscribe(object :BaseSubscriber(view){
            override fun onSuccess(json: String) {
                var result = Gson().fromJson<VipExpritedResult>(json,VipExpritedResult::class.java)

                // The raw date string from data is stored in the singleton user info, so later
                // readers of UserConfig see it, and the label shows the same string.
                UserConfig.getInstance().userInfo.vipExpired = result.data
                view.mTvVipInfo.text = "您的VIP会员截止日期：${result.data}到期"

                view.mTvDiscountMoney.visibility = View.GONE
                //标记改用户为VIP
                UserConfig.getInstance().userInfo.isVip = 1
            }
        })
    }
}
