/*
 * Lists an audio course's episodes, keeps a running count and price of the chosen unpaid ones, and
 * turns a tap on a buy button into a signed order sent through the presenter. updateListUi is the
 * public entry for episode data, and wechatPay and aliPay are the entries for payment data.
 * Alipay's answer arrives on mHandler, and the two broadcast receivers registered in initViews are
 * removed in onDestroy. After a successful payment, the same list request made at start is sent
 * again. payMethod carries the last picked method from one pay dialog to the next.
 */
package com.briratec.humanchain.modle.product.details;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.AudioBean;
import com.briratec.humanchain.entity.PayBean;
import com.briratec.humanchain.modle.mine.logins.SignInAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.AppUtils;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.PayUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选集购买: the episodes of an audio course with a check box on each unpaid one; the chosen
 * episodes, or the whole course, are ordered and paid with WeChat or Alipay.
 */
@RequiresPresenter(ChooseAudioPresenter.class)
public class ChooseAudioAct extends RxBaseActivity<ChooseAudioPresenter> {

    /** Episodes asked for at once: the whole course in one list. */
    private static final int PAGE_SIZE = 100;

    TextView mBtnBuyAll;
    RecyclerView mRecycleView;
    TextView mTvMoney;
    TextView mTvCount;
    View mLyLoadingView;
    View mLoadingError;
    TextView mTvAllNum;
    TextView mTvChoose;
    RelativeLayout mLyChoose;
    TextView mBtnBuyChoose;
    View mView;

    ChooseAudioAdp mAdapter;
    IWXAPI api;  //微信支付
    /**
     * Sent with each order and preselected in the pay dialog; a pick made in the dialog is kept
     * even when the user closes it without paying.
     */
    String payMethod = "Appalipay";  //default ali
    PopupWindow dialogWindow;

    /** id is the audio course whose episodes are listed. */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ChooseAudioAct.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_choose_audio;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        nvSetTitle("选集购买");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The selection callback ignores its arguments and recomputes the totals from the
        // adapter's current selection.
        mAdapter = new ChooseAudioAdp(this, (all, num, pos) -> updateChosen());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        // Runs before any data arrives, so the counters start at 已选0集 and ¥0.
        updateChosen();
        getPresenter().getDataList(getIntent().getStringExtra("id"), 1, 1, PAGE_SIZE);
        AppUtils.registerLocalBroadcast(this, payFailBroadcastReceiver, new IntentFilter("payResultFail"));
        AppUtils.registerLocalBroadcast(this, payOkBroadcastReceiver, new IntentFilter("payResultOK"));
    }

    @Override
    public void initToolBar() {
    }

    /** Shows the episodes; index is the number of the first one. */
    public void updateListUi(List<AudioBean> data, int index) {
        mAdapter.setProList(data, index);
        mTvAllNum.setText("共" + data.size() + "集");
        updateChosen();
    }

    /** The chosen episodes that are still to be paid for (free and bought ones are never ordered). */
    private List<AudioBean> chosen() {
        List<AudioBean> list = new ArrayList<>();
        for (AudioBean bean : mAdapter.getSelectedObjects()) {
            // Only episodes with both flags at 0 pass, so selecting a free or bought row changes
            // neither the count nor the price.
            if (bean.getIsFree() == 0 && bean.getIsPurchased() == 0) {
                list.add(bean);
            }
        }
        return list;
    }

    private void updateChosen() {
        BigDecimal money = BigDecimal.ZERO;
        for (AudioBean bean : chosen()) {
            // BigDecimal keeps decimal prices exact, and an empty price counts as 0. For example,
            // chosen prices "9.90" and "0.10" sum to 10.00, shown as ¥10.00.
            money = money.add(new BigDecimal(TextUtils.isEmpty(bean.getMoney()) ? "0" : bean.getMoney()));
        }
        mTvCount.setText("已选" + chosen().size() + "集");
        mTvMoney.setText("¥" + money.toPlainString());
        // Reads 取消全选 only when at least one row is selected and every row is; an empty list shows
        // 全选.
        mTvChoose.setText(mAdapter.getSelectNum() > 0 && mAdapter.getSelectNum() == mAdapter.getCount() ? "取消全选" : "全选");
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_choose:
                // Toggles the selection: if fewer rows are selected than the adapter's count, all
                // are selected, otherwise all are cleared. The list is then redrawn and the totals
                // recounted.
                mAdapter.selectAll(mAdapter.getSelectNum() < mAdapter.getCount());
                mAdapter.notifyDataSetChanged();
                updateChosen();
                break;
            case R.id.btn_buy_choose:
                if (chosen().isEmpty()) {
                    ToastUtil.showShort("请选择要购买的音频");
                } else {
                    StringBuilder ids = new StringBuilder();
                    for (AudioBean bean : chosen()) {
                        // Joins the ids with commas and no leading comma, so ids 12, 15 and 18
                        // give "12,15,18". The course id stays empty, so only these episodes are
                        // ordered.
                        ids.append(ids.length() == 0 ? "" : ",").append(bean.getAudio_id());
                    }
                    buy("", ids.toString());
                }
                break;
            case R.id.btn_buy_all:
                // For the whole course, pid is the course id from the intent and the episode list
                // is empty.
                buy(getIntent().getStringExtra("id"), "");
                break;
        }
    }

    /** Orders the course pid, or the episodes allIds, once the user is signed in and picked a pay method. */
    private void buy(String pid, String allIds) {
        // Signed-out users are sent to sign in and nothing is ordered; they must tap buy again
        // afterwards.
        if (!UserConfig.isLogin()) {
            startActivity(SignInAct.newIntent(this));
            return;
        }
        dialogWindow = PayUtils.alertChoosePayMethod(mRecycleView, payMethod, (method, sure) -> {
            payMethod = method;
            if (sure) {
                // Adds 300000 to DateUtils.getTimes() and divides by 1000 with integer division,
                // so 1000000 gives "1300". The same string is both signed and sent.
                String times = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);
                // mac is computed from exactly the pid, allIds, payMethod and times passed to
                // order. Changing an argument in one call but not the other makes mac describe
                // fields other than the ones sent.
                String mac = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(PayUtils.orderMap(pid, allIds, payMethod, times)));
                getPresenter().order(pid, allIds, times, mac, payMethod);
            }
        });
    }

    /** Signed fields of the pay request. */
    public Map<String, String> setPayMap(String orderId, String payMethod, String timestamp) {
        return PayUtils.payMap(orderId, payMethod, timestamp);
    }

    /** The WeChat result comes back through the payResultOK / payResultFail broadcasts. */
    public void wechatPay(PayBean paybean) {
        if (paybean == null) {
            hideLoadingView();
            return;
        }
        PayUtils.wechatPay(api, paybean);
    }

    public void aliPay(String payInfo) {
        PayUtils.aliPay(this, payInfo, mHandler);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PayUtils.SDK_PAY_FLAG) {
                // The loading view is hidden whether or not the payment succeeded; only success
                // reloads the list.
                if (PayUtils.showAliPayResult((String) msg.obj)) {
                    paid();
                }
                hideLoadingView();
            }
        }
    };

    /** After a payment the list is read again, so the bought episodes show as bought. */
    private void paid() {
        getPresenter().getDataList(getIntent().getStringExtra("id"), 1, 1, PAGE_SIZE);
    }

    BroadcastReceiver payFailBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
        }
    };

    BroadcastReceiver payOkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
            paid();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterLocalBroadcast(this, payFailBroadcastReceiver);
        AppUtils.unregisterLocalBroadcast(this, payOkBroadcastReceiver);
    }
}
