package com.briratec.humanchain.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.modle.product.details.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat Pay and Alipay requests of the pay screens written for this build (MyAccountAct,
 * OpenVipAct, ChooseAudioAct). A WeChat result comes back through WXPayEntryActivity's
 * payResultOK / payResultFail broadcasts, an Alipay result to the screen's handler.
 */
public final class PayUtils {

    /** The {@code what} of the message that carries Alipay's result string. */
    public static final int SDK_PAY_FLAG = 1;

    private PayUtils() {
    }

    public static void wechatPay(IWXAPI api, PayBean paybean) {
        PayReq req = new PayReq();
        req.appId = paybean.getAppid();
        req.partnerId = paybean.getPartnerid();
        req.prepayId = paybean.getPrepayid();
        req.nonceStr = paybean.getNoncestr();
        req.timeStamp = paybean.getTimestamp();
        req.packageValue = paybean.getPackages();
        req.sign = paybean.getSign();
        api.sendReq(req);
    }

    /** PayTask.pay blocks until Alipay returns, so it runs on its own thread. */
    public static void aliPay(Activity activity, String payInfo, Handler handler) {
        new Thread(() -> {
            String result = new PayTask(activity).pay(payInfo, true);
            handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, result));
        }).start();
    }

    /**
     * Shows what Alipay's result string says (9000 paid, 8000 still being confirmed, anything else
     * failed) and tells whether it was paid.
     */
    public static boolean showAliPayResult(String result) {
        String resultStatus = new PayResult(result).getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.showShort("支付成功");
            return true;
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showShort("支付结果确认中");
        } else {
            ToastUtil.showShort("支付失败");
        }
        return false;
    }
}
