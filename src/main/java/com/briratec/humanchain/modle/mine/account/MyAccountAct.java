/*
 * Shows the user's account with a list of top-up prices and pays for the chosen one. Tapping a row
 * stores its product id and amount, and the recharge button opens a pay-method popup, signs an
 * order and hands it to the presenter. wechatPay and aliPay pass a prepared order to the chosen
 * SDK. Alipay's result arrives through mHandler, and WeChat's through two local broadcasts
 * registered in initViews and unregistered in onDestroy. A successful payment reloads the data
 * with getPresenter().getData().
 */
package com.briratec.humanchain.modle.mine.account;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.bean.RrlPointPrice;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.LogUtil;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.PayUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.Map;

/**
 * 我的账户：人人点余额和充值
 * <p>
 * The presenter lists the top-up prices; the chosen one is ordered and paid with WeChat or
 * Alipay, after which the balance is loaded again.
 */
@RequiresPresenter(MyAccountPresenter.class)
public class MyAccountAct extends RxBaseActivity<MyAccountPresenter> {

    /**
     * Lets Java callers write MyAccountAct.Companion.newIntent(context), as for the Kotlin screens.
     */
    public static final Companion Companion = new Companion();

    public static Intent newIntent(Context context) {
        return new Intent(context, MyAccountAct.class);
    }

    public static final class Companion {
        private Companion() {
        }

        public Intent newIntent(Context context) {
            return MyAccountAct.newIntent(context);
        }
    }

    @BindView(R.id.top)
    View mToolBar;
    @BindView(R.id.loadview)
    View mLoadView;
    @BindView(R.id.my_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_prograss_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_user_account)
    TextView mTvUserAccount;

    MyAccountAdp mAdapter;
    /**
     * The chosen price's product id and amount; the presenter preselects the first price.
     */
    String mChooseProId = "";
    int mChoosePrice;
    IWXAPI api;
    /**
     * Passed to the popup and overwritten by each choice made there, confirmed or not, so the next
     * popup receives the last one.
     */
    String payMethod = "Appalipay";
    PopupWindow dialogWindow;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_account;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mToolBar, R.color.white, true);
        nvSetBarTitle("我的账户");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyAccountAdp();
        mRecyclerView.setAdapter(mAdapter);
        // Remembers the tapped price and marks its row; notifyDataSetChanged rebinds every row,
        // not only the tapped one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RrlPointPrice price = mAdapter.getItem(position);
            // Concatenating with an empty string turns the product id into a string, whatever its
            // type, which is the form the order and its sign take.
            mChooseProId = price.getProduct_id() + "";
            mChoosePrice = price.getMoney();
            mAdapter.setMCheckedPos(position);
            mAdapter.notifyDataSetChanged();
        });
        // Both receivers are local broadcasts and stay paired with the unregister calls in
        // onDestroy.
        AppUtils.registerLocalBroadcast(this, payFailBroadcastReceiver, new IntentFilter("payResultFail"));
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, new IntentFilter("payResultOK"));
        getPresenter().getData();
    }

    @Override
    public void initToolBar() {

    }

    @OnClick(R.id.btn_atonce_recharge)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_atonce_recharge:
                // Nothing happens until a product id has been chosen.
                if (!TextUtils.isEmpty(mChooseProId)) {
                    dialogWindow = PayUtils.alertChoosePayMethod(mToolBar, payMethod, (method, sure) -> {
                        payMethod = method;
                        if (sure) {
                            // The timestamp is five minutes ahead and in seconds: if getTimes()
                            // returns 1,700,000,000,000, the string is "1700000300".
                            String timestamp = String.valueOf((DateUtils.getTimes() + (5 * 60 * 1000)) / 1000);
                            // The order fields are built from the product id, an empty second
                            // value, the method and the timestamp, then passed through orderByNum
                            // and restuleMD5Str; the same timestamp goes into the order request as
                            // went into the sign.
                            String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(PayUtils.orderMap(mChooseProId, "", payMethod, timestamp)));
                            getPresenter().order(mChooseProId, timestamp, sign, payMethod);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Signed fields of the pay request.
     */
    public Map<String, String> setPayMap(String orderId, String payMethod, String timestamp) {
        return PayUtils.payMap(orderId, payMethod, timestamp);
    }

    /**
     * The WeChat result comes back through WXPayEntryActivity's payResultOK / payResultFail
     * broadcasts.
     */
    public void wechatPay(PayBean paybean) {
        // Only an exception from the WeChat call hides the loading view and asks the user to
        // retry; the payment's outcome is reported later by broadcast.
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
        // PayUtils.aliPay gets mHandler, so its result comes back as a message handled on the
        // thread that created this activity.
        PayUtils.aliPay(this, payInfo, mHandler);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are handled. Data reloads when showAliPayResult reports
            // success, and the loading view is hidden in both cases.
            if (msg.what == PayUtils.SDK_PAY_FLAG) {
                if (PayUtils.showAliPayResult((String) msg.obj)) {
                    getPresenter().getData();
                }
                hideLoadingView();
            }
        }
    };

    BroadcastReceiver payFailBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
        }
    };

    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A successful WeChat payment reloads through getData, as a successful Alipay payment
            // does.
            hideLoadingView();
            getPresenter().getData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end for MyAccountAct are reported in onResume and onPause, paired with
        // the activity-level session calls.
        MobclickAgent.onPageStart("MyAccountAct");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyAccountAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterLocalBroadcast(this, payFailBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
    }
}
