/*
 * Receives WeChat payment results and passes them on to the rest of the app. initViews creates the
 * IWXAPI and hands it the launching intent, onNewIntent does the same for intents that arrive
 * while the activity is open, and the SDK then calls onResp with the outcome. For a pay response,
 * onResp shows a toast, writes preference flags, sends a local broadcast and posts a BuySuccess
 * event before closing the screen.
 */
package com.briratec.humanchain.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.eventbus.BuySuccess;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends RxBaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Created in initViews and reused by onNewIntent, so onNewIntent relies on initViews having
     * run first.
     */
    private IWXAPI api;

    @Override
    public void initViews(Bundle savedInstanceState) {
        String appId = "YOUR_WECHAT_APP_ID";   // 填应用AppId

        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one instead
        // of the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        Log.d("weixinPayresult","onPayFinish, errCode = " + resp.errCode+resp.openId);

        // Only pay responses are handled here; other response types go straight to the finish call
        // after the switch.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            BuySuccess buySuccess = new BuySuccess();
            switch (resp.errCode){
                case 0:
                    ToastUtils.show(this, "支付成功");
                    // On success, isFmBottom copies the current isBottom flag, whereas failure and
                    // cancel always set it to false.
                    if (PreferencesUtils.getBoolean("isBottom")) {
                        PreferencesUtils.putBoolean("isFmBottom", true);
                    }else {
                        PreferencesUtils.putBoolean("isFmBottom", false);
                    }

                    AppUtils.sendLocalBroadcast(this, new Intent("payResultOK"));
                    PreferencesUtils.putInt("payOk", 1);

                    buySuccess.setPayResult(1);
                    EventBus.getDefault().post(buySuccess);
                    finish();
                    hideLoadingView();
                    break;
                // In the WeChat SDK, -1 is a general error and -2 is a user cancel; both report
                // payResult 0 and send the payResultFail broadcast.
                case -1:
                    ToastUtils.show(this, "支付失败");
                    PreferencesUtils.putBoolean("isFmBottom", false);

                    AppUtils.sendLocalBroadcast(this, new Intent("payResultFail"));
                    PreferencesUtils.putInt("payOk", 0);

                    buySuccess.setPayResult(0);
                    EventBus.getDefault().post(buySuccess);
                    finish();
                    hideLoadingView();
                    break;
                case -2:
                    ToastUtils.show(this, "取消支付");
                    PreferencesUtils.putBoolean("isFmBottom", false);

                    AppUtils.sendLocalBroadcast(this, new Intent("payResultFail"));
                    PreferencesUtils.putInt("payOk", 0);

                    buySuccess.setPayResult(0);
                    EventBus.getDefault().post(buySuccess);
                    finish();
                    hideLoadingView();
                    break;
                // Any other code shows nothing and sends no broadcast or event.
                default:
                    break;
            }
        }
        // Closes the screen for every response, including non-pay types and unmatched codes.
        finish();
        hideLoadingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    public void initToolBar() {

    }
}
