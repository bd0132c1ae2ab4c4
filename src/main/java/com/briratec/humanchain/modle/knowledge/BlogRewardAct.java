/*
 * Lets the user tip a blog post: pick one of five preset amounts or type a custom one, choose
 * Alipay or WeChat Pay in a popup, then pay. Confirming posts a signed order request, then uses
 * the returned order id for a second signed request that fetches payment parameters, which go to
 * the chosen payment SDK. The Alipay result comes back on a worker thread and is passed to
 * mHandler on the main thread. The WeChat outcome arrives as the local broadcasts "payResultFail"
 * and "payResultOK", whose receivers are registered in initViews and unregistered in onDestroy.
 * The fields price, payMethod, isEdit and mBlogId carry the user's choices between the click
 * handlers and the network callbacks.
 */
package com.briratec.humanchain.modle.knowledge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.Orderbean;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.BeanSubscriber;
import com.briratec.humanchain.eventbus.BuySuccess;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.modle.product.details.PayResult;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.KeyBoardUtils;
import com.briratec.humanchain.utils.LogUtil;
import com.briratec.humanchain.utils.MoneyValueFilter;
import com.briratec.humanchain.utils.OnClickListener;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BlogRewardAct extends RxBaseActivity {
    @BindView(R.id.btn_one)
    TextView mBtnOne;
    @BindView(R.id.btn_two)
    TextView mBtnTwo;
    @BindView(R.id.btn_three)
    TextView mBtnThree;
    @BindView(R.id.btn_fore)
    TextView mBtnFore;
    @BindView(R.id.btn_five)
    TextView mBtnFive;
    @BindView(R.id.btn_six)
    EditText mBtnSix;
    /**
     * The top view is cast to Toolbar in initViews, so the layout must make R.id.top a Toolbar or
     * that cast fails.
     */
    @BindView(R.id.top)
    View mView;
    /**
     * Created and registered in initViews; wechatPay sends its PayReq through it.
     */
    public IWXAPI api;  //微信支付
    /**
     * Holds either "Appalipay" or "Appwxpay". It is a field, so the popup reopens with the last
     * method picked.
     */
    String payMethod = "Appalipay";  //default ali
    /**
     * Amount as typed or shown on the selected button, kept as text; it is checked only when Pay
     * is pressed.
     */
    String price;
    /**
     * Read from the "blogId" extra that newIntent puts in. If it is empty, confirming the popup
     * only closes it and no order is sent.
     */
    String mBlogId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_blog_reward;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("打赏");
        // The app must be registered with the WeChat SDK before api.sendReq in wechatPay can hand
        // a payment request to WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mBlogId = getIntent().getStringExtra("blogId");
        // Starts with the first preset's label, so pressing Pay without touching any amount tips
        // that value.
        price = mBtnOne.getText().toString();
        //六号按钮输入框设为不获取焦点
        mBtnSix.setFocusable(false);
        // MoneyValueFilter limits what can be typed into the custom amount field.
        mBtnSix.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // These receivers carry the WeChat Pay outcome back to this screen; the registration must
        // be undone in onDestroy.
        AppUtils.registerLocalBroadcast(BlogRewardAct.this, payFailBroadcastReceiver, new IntentFilter("payResultFail"));
        AppUtils.registerLocalBroadcast(BlogRewardAct.this, payOkBroadcastReceiver, new IntentFilter("payResultOK"));
    }

    public static Intent newIntent(Context context, String blogId) {
        Intent intent = new Intent(context, BlogRewardAct.class);
        intent.putExtra("blogId", blogId);
        return intent;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * True while the custom field is selected. Pay then rereads the field, because the text can
     * change after the field was tapped.
     */
    private boolean isEdit = false;

    /**
     * Each preset case makes the same three changes: price takes the button's label, isEdit is
     * cleared, and the custom field loses focusability. It also gives the tapped button the
     * btn_lube_bg_shape background and greys the other five. Example: tapping btn_three makes
     * price equal its label and highlights only that button.
     */
    @OnClick({R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_fore, R.id.btn_five, R.id.btn_six,
            R.id.btn_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                price = mBtnOne.getText().toString();
                isEdit = false;
                mBtnSix.setFocusable(false);
                mBtnOne.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                mBtnTwo.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnThree.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFore.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFive.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnSix.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                break;
            case R.id.btn_two:
                mBtnSix.setFocusable(false);
                price = mBtnTwo.getText().toString();
                isEdit = false;
                mBtnOne.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnTwo.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                mBtnThree.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFore.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFive.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnSix.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                break;
            case R.id.btn_three:
                mBtnSix.setFocusable(false);
                isEdit = false;
                price = mBtnThree.getText().toString();
                mBtnOne.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnTwo.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnThree.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                mBtnFore.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFive.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnSix.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                break;
            case R.id.btn_fore:
                mBtnSix.setFocusable(false);
                isEdit = false;
                price = mBtnFore.getText().toString();
                mBtnOne.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnTwo.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnThree.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFore.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                mBtnFive.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnSix.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                break;
            case R.id.btn_five:
                mBtnSix.setFocusable(false);
                isEdit = false;
                price = mBtnFive.getText().toString();
                mBtnOne.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnTwo.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnThree.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFore.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFive.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                mBtnSix.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                break;
            case R.id.btn_six:
                // The field starts out non-focusable, so focusable-in-touch-mode, a focus request
                // and the soft keyboard are all needed before the user can type.
                mBtnSix.setFocusable(true);
                isEdit = true;
                mBtnSix.setFocusableInTouchMode(true);//输入框获得焦点
                mBtnSix.requestFocus();
                KeyBoardUtils.showSoftInput(mBtnSix);
                // This value is usually stale or empty when the field is first tapped; the Pay
                // case reads the field again because isEdit is now true.
                price = mBtnSix.getText().toString();
                mBtnOne.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnTwo.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnThree.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFore.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnFive.setBackgroundResource(R.drawable.btn_gray_bg_shape);
                mBtnSix.setBackgroundResource(R.drawable.btn_lube_bg_shape);
                break;
            case R.id.btn_pay:
                if (isEdit) {
                    price = mBtnSix.getText().toString();
                }
                // An empty custom field, or a null price, stops here with a prompt to enter an
                // amount.
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showShort("请输入打赏金额");
                    return;
                }
                // Only the exact strings "0", "0.0" and "0.00" are rejected here.
                if ("0".equals(price) || "0.0".equals(price) || "0.00".equals(price)) {
                    ToastUtil.showShort("打赏金额不能为0");
                    return;
                }
                // Logs the Umeng event before the payment-method popup is shown.
                MobclickAgent.onEvent(this, "purchaseConfirmView", "文章购买");
                alertChoosePayMethod(findViewById(R.id.top));
                break;
        }
    }

    public PopupWindow dialogWindow;

    /**
     * Builds a new full-screen PopupWindow each time it is called and stores it in dialogWindow so
     * the button listeners can dismiss it. The order is sent only from the confirm button.
     */
    private void alertChoosePayMethod(View anchorView) {
        View view = View.inflate(this, R.layout.alert_choose_pay_method, null);
        TextView btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
        RelativeLayout ly_wechat = (RelativeLayout) view.findViewById(R.id.ly_wechat);
        RelativeLayout ly_alipay = (RelativeLayout) view.findViewById(R.id.ly_alipay);
        ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
        ImageView img_wechat = (ImageView) view.findViewById(R.id.img_wechat);
        // The check marks follow the current payMethod, so the popup shows the last choice.
        if ("Appalipay".equals(payMethod)) {
            img_wechat.setImageResource(R.mipmap.ic_pay_normal);
            img_alipay.setImageResource(R.mipmap.ic_pay_checked);
        } else {
            img_wechat.setImageResource(R.mipmap.ic_pay_checked);
            img_alipay.setImageResource(R.mipmap.ic_pay_normal);
        }
        // The choice is written to the payMethod field at once, so it stays even if the popup is
        // cancelled.
        ly_wechat.setOnClickListener(v -> {
            payMethod = "Appwxpay";
            img_wechat.setImageResource(R.mipmap.ic_pay_checked);
            img_alipay.setImageResource(R.mipmap.ic_pay_normal);
        });
        ly_alipay.setOnClickListener(v -> {
            payMethod = "Appalipay";
            img_wechat.setImageResource(R.mipmap.ic_pay_normal);
            img_alipay.setImageResource(R.mipmap.ic_pay_checked);
        });
        btn_cancle.setOnClickListener(v -> dialogWindow.dismiss());
        btn_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mBlogId)) {
                    // Treats DateUtils.getTimes() as milliseconds, adds five minutes and converts
                    // to seconds. Example: getTimes() = 1,000,000 gives (1,000,000 + 300,000) /
                    // 1000 = "1300".
                    String timesteepm = String.valueOf((DateUtils.getTimes() + (5 * 60 * 1000)) / 1000);
                    // The signature is computed from the same pid, pay method, price and timestamp
                    // that order() then sends, so the server can recompute it.
                    String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setOrderMap(mBlogId, payMethod, price, timesteepm)));
                    order(mBlogId, price, timesteepm, sign, payMethod);
                }
                // The popup closes whether or not an order was sent.
                dialogWindow.dismiss();
            }
        });
        dialogWindow = new PopupWindow();
        //设置dialog的view
        dialogWindow.setContentView(view);
        //设置dialog的宽为全屏
        dialogWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置dialog的高为全屏
        dialogWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, together with the background set below, lets a touch outside the popup or the
        // back key close it.
        dialogWindow.setFocusable(true);
        dialogWindow.setTouchable(true);
        //添加背景，这很重要，不然无法点击外部，无法消失对话框
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        dialogWindow.setBackgroundDrawable(colorDrawable);
        //点击外部可使其消失
        dialogWindow.setFocusable(true);
        dialogWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Shown centred on the screen, no matter where the anchor sits.
        dialogWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);  //adjust x and y position

    }

    /**
     * Shows the loading view and posts a "blog_reward" order with an empty second argument. A
     * response with code 1 is treated as a refusal: its message is shown and loading ends. Any
     * other code leads straight to payOrder for the returned order id, and the loading view stays
     * up until a payment result, an error or a broadcast hides it.
     */
    public void order(String pid, String reward_price, String timesteepm, String sign, String payMethod) {
        showLoadingView();
        String basket_buy = "blog_reward";
        GoodsModle.postOrder(pid, "", payMethod, basket_buy, reward_price, timesteepm, sign)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String t) {
                        Orderbean orderbean = new Gson().fromJson(t, Orderbean.class);
                        if (orderbean.getCode() == 1) {
                            // The "order already exists" reply from the server is replaced with a
                            // message telling the user the purchase was already made.
                            if ("订单已存在".equals(orderbean.getMsg())) {
                                ToastUtil.showShort("您已经购买此商品，无需再次购买");
                            } else {
                                ToastUtil.showShort(orderbean.getMsg());
                            }
                            hideLoadingView();
                        } else {
                            if (orderbean != null) {
                                // Appending "" turns the order id into text whatever type
                                // getOrder_id returns.
                                String order_id = orderbean.getData().getOrder_id() + "";
                                // A new five-minute timestamp and signature are built for the pay
                                // request instead of reusing the order request's values.
                                String t1 = String.valueOf((DateUtils.getTimes() + (5 * 60 * 1000)) / 1000);
                                String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setPayMap(order_id, payMethod, t1)));
                                payOrder(order_id, payMethod, t1, sign);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed order request ends loading and shows the generic play_error
                        // text.
                        hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

    /**
     * Fetches payment parameters for an existing order. Only "Appwxpay" goes to WeChat; any other
     * method string is handled as Alipay, using the alipay_key field.
     */
    public void payOrder(String order_id, String payMethod, String timesteepm, String sign) {
        GoodsModle.pay(order_id, payMethod, timesteepm, sign)
                .subscribe(new BeanSubscriber(this) {
                    @Override
                    public void onSuccess(String t) {
                        PayBean bean = new Gson().fromJson(t, PayBean.class);
                        if (payMethod.equals("Appwxpay")) {
                            wechatPay(bean);
                        } else {
                            aliPay(bean.getAlipay_key());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Loading must be hidden here, because no SDK call follows that would end
                        // it.
                        hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

    /**
     * @param pid          goodsid
     * @param payMethod    payMethod
     * @param reward_price reward_price
     * @param orderNum     timestamp
     * @return map
     */
    public Map<String, String> setOrderMap(String pid, String payMethod, String reward_price, String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        map.put("pay", payMethod);
        map.put("basket_buy", "blog_reward");
        map.put("reward_price", reward_price);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", orderNum);
        return map;
    }

    /**
     * @param order_id  order_id
     * @param payMethod payMethod
     * @param orderNum  timestamp
     * @return map
     */
    public Map<String, String> setPayMap(String order_id, String payMethod, String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay", payMethod);
        map.put("basket_buy", "app_basket_buy");
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", orderNum);
        return map;
    }

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat SDK. The loading
     * view is cleared here only on an exception; otherwise the payResultFail or payResultOK
     * receiver ends it.
     */
    public void wechatPay(PayBean paybean) {
        try {
            if (paybean != null) {
                PayReq req = new PayReq();
                req.appId = paybean.getAppid();
                req.partnerId = paybean.getPartnerid();
                req.prepayId = paybean.getPrepayid();
                req.nonceStr = paybean.getNoncestr();
                req.timeStamp = paybean.getTimestamp();
                req.packageValue = paybean.getPackages();
                req.sign = paybean.getSign();
                api.sendReq(req);
            } else {
                LogUtil.e("返回错误:---->");
            }
        } catch (Exception e) {
            hideLoadingView();
            ToastUtil.showShort("支付异常,请重试");
            LogUtil.e("异常：" + e.getMessage());
        }
    }

    /**
     * PayTask.pay waits for the Alipay flow to finish, so it runs on a separate thread. The result
     * string is posted to mHandler, where the UI can be touched.
     */
    public void aliPay(String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BlogRewardAct.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message code that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built during activity construction on the main thread, so handleMessage runs on the main
     * looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult splits the raw SDK result string into its status and result parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    final String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    BuySuccess buySuccess = new BuySuccess();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        // finish() only schedules the close, so the preference write and the
                        // success event below still run.
                        finish();
                        buySuccess.setPayResult(1);
                        // The "payOk" preference is 1 after a 9000 status and 0 for any other
                        // status.
                        PreferencesUtils.putInt("payOk", 1);
                        EventBus.getDefault().post(buySuccess);
                    } else {
                        // A status of 8000 gets its own message but is still recorded as 0 and
                        // sent as a failed result.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中");
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                        PreferencesUtils.putInt("payOk", 0);
                        buySuccess.setPayResult(0);
                        EventBus.getDefault().post(buySuccess);
                    }
                    // Runs for every status, so the loading view always clears after an Alipay
                    // attempt.
                    hideLoadingView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Failure only clears loading; the screen stays open so the user can try again.
     */
    BroadcastReceiver payFailBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
        }

    };

    /**
     * Success clears loading and closes the screen.
     */
    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
            finish();
        }

    };


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking; each call pairs with the matching call in onPause.
        MobclickAgent.onPageStart("BlogRewardAct"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BlogRewardAct");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in initViews.
        AppUtils.unregisterLocalBroadcast(BlogRewardAct.this, payFailBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(BlogRewardAct.this, payOkBroadcastReceiver);
    }
}
