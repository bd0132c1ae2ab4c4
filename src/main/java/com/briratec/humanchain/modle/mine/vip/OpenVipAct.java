/*
 * Buys or renews VIP: initViews shows either the sales line or the cached expiry date, a popup
 * picks the pay method, and a confirmed pick goes to the presenter. The presenter calls back into
 * setPwdMap and setPayMap for the signed fields, then into wechatPay or aliPay. Alipay answers
 * through mHandler, WeChat through two local broadcasts that live from initViews to onDestroy.
 * Both success paths end in getVipExpiredTime, so the presenter reloads the expiry date.
 */
package com.briratec.humanchain.modle.mine.vip;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.LogUtil;
import com.briratec.humanchain.utils.PayUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.Map;

/**
 * 开通VIP
 * <p>
 * The chosen pay method goes to the presenter, which fetches the yearly VIP product, orders it and
 * asks for the payment; after a successful payment the presenter loads the new expiry date.
 */
@RequiresPresenter(OpenVipPresenter.class)
public class OpenVipAct extends RxBaseActivity<OpenVipPresenter> {

    @BindView(R.id.nv_back_img)
    ImageView mImgBack;
    @BindView(R.id.ly_bottom_view)
    LinearLayout mLyBottom;
    @BindView(R.id.tv_discount_money)
    TextView mTvDiscountMoney;
    @BindView(R.id.tv_vip_info)
    TextView mTvVipInfo;

    /**
     * Created and registered once in initViews; wechatPay hands this same instance to PayUtils.
     */
    IWXAPI api;  //微信支付
    /**
     * Starts as Alipay and is overwritten by every pick in the chooser, even one that is not
     * confirmed, so the next popup opens on the last method picked.
     */
    String payMethod = "Appalipay";  //default ali
    PopupWindow dialogWindow;

    public static Intent newIntent(Context context) {
        return new Intent(context, OpenVipAct.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_open_vip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mImmersionBar.statusBarDarkFont(false, 0.0f).init();
        // Under the WeChat SDK the instance is created first and then registered with the app id;
        // the true flag asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // 0 非vip 1vip; the same texts as LevelCenterAct's banner and the presenter's
        // getVipExpiredTime.
        if (UserConfig.getInstance().getUserInfo().getIsVip() == 0) {
            mTvVipInfo.setText("尊享VIP，立享八大权益");
        } else {
            mTvVipInfo.setText("您的VIP会员截止日期：" + UserConfig.getInstance().getUserInfo().getVipExpired() + "到期");
            // A member already has VIP, so the discount price is hidden; only a non-VIP user sees
            // it.
            mTvDiscountMoney.setVisibility(View.GONE);
        }
        // Both receivers are unregistered in onDestroy with the same objects, so each registration
        // here needs a matching removal there.
        AppUtils.registerLocalBroadcast(this, payFailBroadcastReceiver, new IntentFilter("payResultFail"));
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, new IntentFilter("payResultOK"));
    }

    @Override
    public void initToolBar() {

    }

    @OnClick({R.id.nv_back_img, R.id.ly_open_vip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.nv_back_img:
                finish();
                break;
            case R.id.ly_open_vip:
                // The popup hangs off the bottom bar and opens on the current payMethod; the
                // callback gets the picked method and whether the user confirmed it.
                dialogWindow = PayUtils.alertChoosePayMethod(mLyBottom, payMethod, (method, sure) -> {
                    payMethod = method;
                    if (sure) {
                        // Only a confirmed pick starts the order; closing the popup without
                        // confirming just keeps the method.
                        getPresenter().toVip(payMethod);
                    }
                });
                break;
        }
    }

    /**
     * Signed fields of the order request (the presenter's order sends basket_buy
     * "app_basket_buy").
     */
    public Map<String, String> setPwdMap(String pid, String payMethod, String timestamp) {
        // The second argument goes out empty; only the product id, the method and the timestamp
        // are filled here.
        return PayUtils.orderMap(pid, "", payMethod, timestamp);
    }

    /**
     * Signed fields of the pay request.
     */
    public Map<String, String> setPayMap(String orderId, String payMethod, String timestamp) {
        return PayUtils.payMap(orderId, payMethod, timestamp);
    }

    /**
     * The WeChat result comes back through the payResultOK / payResultFail broadcasts.
     */
    public void wechatPay(PayBean paybean) {
        // Any exception from starting WeChat Pay clears the loading view and asks the user to try
        // again instead of escaping to the presenter.
        try {
            if (paybean != null) {
                PayUtils.wechatPay(api, paybean);
            } else {
                LogUtil.e("返回错误:---->");
            }
        } catch (Exception e) {
            hideLoadingView();
            ToastUtil.showShort("支付异常,请重试");
            LogUtil.e("异常：" + e.getMessage());
        }
    }

    public void aliPay(String payInfo) {
        // The Alipay result does not come back as a return value; PayUtils posts it to mHandler as
        // a message.
        PayUtils.aliPay(this, payInfo, mHandler);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the Alipay result message is handled; any other what is ignored.
            if (msg.what == PayUtils.SDK_PAY_FLAG) {
                // A failed or cancelled payment skips the expiry reload, but the loading view is
                // hidden on both outcomes.
                if (PayUtils.showAliPayResult((String) msg.obj)) {
                    getPresenter().getVipExpiredTime();
                }
                hideLoadingView();
            }
        }
    };

    BroadcastReceiver payFailBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed WeChat payment only ends the loading state; the page stays as it was.
            hideLoadingView();
        }
    };

    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
            // After a WeChat success the presenter fetches the new expiry date, the same step the
            // Alipay success takes.
            getPresenter().getVipExpiredTime();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must stay paired under the same page name so
        // Umeng counts the visit.
        MobclickAgent.onPageStart("OpenVipAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OpenVipAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the receivers registered would let a later pay broadcast reach this destroyed
        // activity.
        AppUtils.unregisterLocalBroadcast(this, payFailBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
    }
}
