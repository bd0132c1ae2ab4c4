/*
 * Drives the VIP purchase for VipAct as three chained requests: toVip gets a product id, order
 * posts an order for it, and payOrder gets payment data and hands it to the view's WeChat or
 * Alipay handler. Before each next call, a step builds a fresh timestamp and sign from a parameter
 * map that the view supplies. getVipExpiredTime is called on its own to store and show the new
 * expiry date and to pick the success message.
 */
package com.briratec.humanchain.modle.mine.vip;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.Orderbean;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.entity.VipExpritedResult;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;

public class VipPresenter extends BasePresenter<VipAct>{
    public VipPresenter() {
    }

    /**
     * The loading view shown here is hidden only in the failure branches of order and payOrder
     * below, not on their success paths.
     */
    public void toVip(String token,String paymethod) {
        getView().showLoadingView();
        UserModel.toVip(token).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String message) {
                Gson gson = new Gson();
                Orderbean orderbean = gson.fromJson(message, Orderbean.class);
                String productId = orderbean.getProductId() + "";
                // The timestamp is getTimes() plus 300000, integer-divided by 1000; for example,
                // 1,000,000 gives 1300. order repeats the same formula for the pay request.
                String time = String.valueOf((DateUtils.getTimes()+300000)/1000);
                // The view builds the parameter map, orderByNum turns it into a string, and
                // restuleMD5Str hashes that string, so any change to setPwdMap changes the sign.
                String str = SinginUtils.orderByNum(getView().setPwdMap(productId, paymethod,time));
                String sign = SinginUtils.restuleMD5Str(str);
                order(productId, time,sign,token,paymethod);

            }
        });
    }

    public void order(String productId, String time, String sign, String token,String paymethod) {
        getView().showLoadingView();
        GoodsModle.postOrder(productId,"",paymethod,
                "app_basket_buy", "",time,sign,token
        ).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String message) {
                Gson gson = new Gson();
                Orderbean orderbean = gson.fromJson(message, Orderbean.class);
                // Code 1 is the failure branch. A message equal to the existing-order text is
                // replaced by an already-purchased toast, any other message is shown as is, and
                // the chain stops here.
                if (orderbean.getCode() == 1) {
                    if ("订单已存在".equals(orderbean.getMsg())) {
                        ToastUtil.showShort("您已经购买此商品，无需再次购买");
                    } else {
                        ToastUtil.showShort(orderbean.getMsg());
                    }
                    getView().hideLoadingView();
                } else {
                    if (orderbean != null) {
                        // The pay call gets a new timestamp and sign, this time over the map from
                        // setPayMap, which is keyed by the order id rather than the product id.
                        String orderId = orderbean.getData().getOrder_id() + "";
                        String time = String.valueOf((DateUtils.getTimes()+300000)/1000);
                        String str = SinginUtils.orderByNum(getView().setPayMap(orderId, paymethod,time));
                        String sign = SinginUtils.restuleMD5Str(str);
                        payOrder(orderId,paymethod,time,sign,token);
                    }

                }

            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    public void payOrder(String orderId, String paymethod, String time, String sign, String token) {
        GoodsModle.pay(orderId,paymethod,time,sign,token).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String message) {
                Gson gson = new Gson();
                PayBean payBean = gson.fromJson(message, PayBean.class);
                // Any method other than exactly "Appwxpay" goes to Alipay, which needs only the
                // key and not the whole PayBean.
                if(paymethod.equals("Appwxpay")){
                    getView().wechatPay(payBean);
                }else {
                    getView().aliPay(payBean.getAlipay_key());
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * 获取会员到期时间
     * @param token
     */
    public void getVipExpiredTime(String token) {
        GoodsModle.vipexpiredTime(token).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String message) {

                Gson gson = new Gson();
                VipExpritedResult vipExpritedResult = gson.fromJson(message, VipExpritedResult.class);
                // The expiry string is written into the cached user info before the label is
                // updated, so later reads of UserConfig return the new date.
                UserConfig.getInstance().getUserInfo().setVipExpired(vipExpritedResult.getData());
                getView().mTvVipEndTime.setText("您的VIP会员截止日期  "+vipExpritedResult.getData());
                // Only the alert text depends on getIsVip(): 0 picks the become-a-VIP message and
                // any other value picks the recharge message. The button gets the same renew label
                // either way.
                if(UserConfig.getInstance().getUserInfo().getIsVip()==0){
                    getView().alertExchangeMethod("恭喜您成为VIP会员，免费产品下个够");
                    getView().mBtnToVip.setText("立即续费");
                }else{
                    getView().alertExchangeMethod("恭喜您充值成功，" +
                            "可以继续享受VIP待遇啦");
                    getView().mBtnToVip.setText("立即续费");

                }
            }
        });
    }

}
