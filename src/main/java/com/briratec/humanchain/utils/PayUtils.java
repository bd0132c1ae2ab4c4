package com.briratec.humanchain.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.briratec.humanchain.R;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.modle.product.details.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay-method pop-up, the signed order and pay fields and the WeChat Pay and Alipay requests
 * of the pay screens written for this build (MyAccountAct, OpenVipAct, ChooseAudioAct). A WeChat
 * result comes back through WXPayEntryActivity's payResultOK / payResultFail broadcasts, an Alipay
 * result to the screen's handler.
 */
public final class PayUtils {

    /** The {@code what} of the message that carries Alipay's result string. */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Holds only static helpers and is never instantiated.
     */
    private PayUtils() {
    }

    /** What a screen does with the pop-up's pay method ("Appwxpay" or "Appalipay"). */
    public interface OnPayMethod {
        /** sure: 确定 was tapped and the pop-up closed; otherwise the user switched the method. */
        void onPayMethod(String payMethod, boolean sure);
    }

    /** Shows the WeChat / Alipay choice over anchor with payMethod checked. */
    public static PopupWindow alertChoosePayMethod(View anchor, String payMethod, OnPayMethod listener) {
        View view = View.inflate(anchor.getContext(), R.layout.alert_choose_pay_method, null);
        ImageView img_alipay = view.findViewById(R.id.img_alipay);
        ImageView img_wechat = view.findViewById(R.id.img_wechat);
        // A one-element array, because the click lambdas must change the chosen method and a
        // captured local cannot be reassigned.
        String[] method = {payMethod};
        // Any value but "Appwxpay", including null, shows Alipay as checked.
        img_wechat.setImageResource("Appwxpay".equals(payMethod) ? R.mipmap.ic_pay_checked : R.mipmap.ic_pay_normal);
        img_alipay.setImageResource("Appwxpay".equals(payMethod) ? R.mipmap.ic_pay_normal : R.mipmap.ic_pay_checked);
        view.findViewById(R.id.ly_wechat).setOnClickListener(v -> {
            method[0] = "Appwxpay";
            img_wechat.setImageResource(R.mipmap.ic_pay_checked);
            img_alipay.setImageResource(R.mipmap.ic_pay_normal);
            // Every switch is reported with sure false, so the screen can follow the choice before
            // 确定 is tapped.
            listener.onPayMethod(method[0], false);
        });
        view.findViewById(R.id.ly_alipay).setOnClickListener(v -> {
            method[0] = "Appalipay";
            img_wechat.setImageResource(R.mipmap.ic_pay_normal);
            img_alipay.setImageResource(R.mipmap.ic_pay_checked);
            listener.onPayMethod(method[0], false);
        });
        PopupWindow dialogWindow = new PopupWindow();
        // Cancel closes without a further call to the listener. A switch made before it has
        // already been reported with sure false.
        view.findViewById(R.id.btn_cancle).setOnClickListener(v -> dialogWindow.dismiss());
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // The pop-up is dismissed before the listener runs, so it is gone by the time the
            // screen starts paying.
            dialogWindow.dismiss();
            listener.onPayMethod(method[0], true);
        });
        dialogWindow.setContentView(view);
        dialogWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setFocusable(true);
        dialogWindow.setTouchable(true);
        // PopupWindow needs a background for outside touches and back to close it on older Android
        // versions. It is fully transparent.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogWindow.setOutsideTouchable(true);
        // Centred on the whole screen. The anchor only supplies the window to show over.
        dialogWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return dialogWindow;
    }

    /** Signed fields of the order request; pid and allproductid only when given, as postOrder sends them. */
    public static Map<String, String> orderMap(String pid, String allIds, String payMethod, String timestamp) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(pid)) {
            map.put("pid", pid);
        }
        if (!TextUtils.isEmpty(allIds)) {
            map.put("allproductid", allIds);
        }
        map.put("pay", payMethod);
        map.put("basket_buy", "app_basket_buy");
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /** Signed fields of the pay request. */
    public static Map<String, String> payMap(String orderId, String payMethod, String timestamp) {
        // The empty pid and allIds leave both keys out, so the pay request signs pay, basket_buy,
        // apitoken, timestamp and order_id.
        Map<String, String> map = orderMap("", "", payMethod, timestamp);
        map.put("order_id", orderId);
        return map;
    }

    /**
     * Sends the server's prepay fields to the WeChat app; getPackages fills packageValue. The
     * result comes later by broadcast, not from this call.
     */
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
            // true lets Alipay show its own loading indicator while the call blocks.
            String result = new PayTask(activity).pay(payInfo, true);
            // The raw result string travels as obj under what SDK_PAY_FLAG and is handled on the
            // handler's thread.
            handler.sendMessage(handler.obtainMessage(SDK_PAY_FLAG, result));
        }).start();
    }

    /**
     * Shows what Alipay's result string says (9000 paid, 8000 still being confirmed, anything else
     * failed) and tells whether it was paid.
     */
    public static boolean showAliPayResult(String result) {
        // Only 9000 returns true. An 8000 that settles later is still reported as not paid here.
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
