/*
 * Handles the network calls for the audio choice screen. It loads a page of audio items into
 * ChooseAudioAct, and for a purchase it places an order and then requests payment data for it.
 * Paying follows ordering because the pay request needs the returned order id, plus a timestamp
 * and a mac built from it. Results are applied straight to the view's widgets and methods.
 */
package com.briratec.humanchain.modle.product.details;

import android.view.View;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.AudioBean;
import com.briratec.humanchain.entity.Orderbean;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.http.modle.GoodModle;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;

import java.util.List;

public class ChooseAudioPresenter extends BasePresenter<ChooseAudioAct> {

    public ChooseAudioPresenter() {

    }


    public void getDataList(String id,int index,int page,int pageSize) {

        // Items are requested in ascending order. index is not sent; it is passed to updateListUi
        // as the numbering offset.
        GoodModle.INSTANCE.audioList(id, "asc",page,pageSize)
                .subscribe(new BeanSubscriber(getView()){
                    @Override
                    public void onSuccess(String beanjson) {
                        List<AudioBean> data = new Gson().fromJson(beanjson, AudioBean.class).getList();
                        if (data.size() > 0) {
                            getView().mLyLoadingView.setVisibility(View.GONE);
                            getView().mRecycleView.setVisibility(View.VISIBLE);
                            getView().mLyLoadingView.setVisibility(View.GONE);
                            getView().updateListUi(data,index);
                        }else{
                            getView().mLyLoadingView.setVisibility(View.VISIBLE);
                            getView().mRecycleView.setVisibility(View.GONE);
                            getView().mLyLoadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        getView().mLyLoadingView.setVisibility(View.VISIBLE);
                        getView().mLyLoadingView.setVisibility(View.GONE);
                        getView().mRecycleView.setVisibility(View.GONE);
                    }
                });
    }


    public void order(String address_id,String choose_ids,String extraParam1,String extraParam2,String payMethod) {
        getView().showLoadingView();

        // Payment is only attempted from onSuccess, so a failed order never reaches payOrder.
        GoodsModle.postOrder(address_id, choose_ids, payMethod, "app_basket_buy", "", extraParam1, extraParam2).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String beanjson) {
                Orderbean bean = new Gson().fromJson(beanjson, Orderbean.class);
                // Gson returns null for an empty body, and then no payment is requested.
                if (bean != null) {
                    // Adds 300000, then does integer division by 1000, so 1,000,000 becomes 1300.
                    // The same string goes into the mac input and the pay request, so the two
                    // always match.
                    String times =  String.valueOf((DateUtils.getTimes() + 300000L) / 1000L); //系统时间5分钟时间差内
                    // The view builds the parameter map from the order id, method and time.
                    // SinginUtils.orderByNum and then restuleMD5Str turn that map into the mac.
                    String mac = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(getView().setPayMap(bean.getOrder_id()+"",payMethod,times)));

                    payOrder(bean.getOrder_id()+"", times,mac,payMethod);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    public void payOrder(String order_no,String timestamp,String mac,String payType) {

        GoodsModle.pay(order_no, payType,timestamp,mac).subscribe(new BeanSubscriber(getView()) {
            @Override
            public void onSuccess(String beanjson) {

                PayBean bean = new Gson().fromJson(beanjson, PayBean.class);
                // Only the exact string Appwxpay selects the WeChat path, which gets the whole
                // bean. Any other value, including a different letter case, goes to aliPay with
                // only the key.
                if (payType.equals("Appwxpay")) {
                    getView().wechatPay(bean);
                } else {
                    getView().aliPay(bean.getAlipay_key());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }



}
