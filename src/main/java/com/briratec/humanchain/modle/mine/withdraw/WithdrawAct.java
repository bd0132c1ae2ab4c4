package com.briratec.humanchain.modle.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.entity.BankCardBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.MoneyValueFilter;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现
 */

public class WithdrawAct extends RxBaseActivity {
    @BindView(R.id.top)
    View mView;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_user_type)
    TextView mTvUserType;
    @BindView(R.id.tv_user_account)
    TextView mTvUserAccount;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.et_money)
    EditText mEtMoney;

    /**
     * The balance as the calling screen showed it; a withdrawal above it is refused here.
     */
    String mAllMoney;
    /**
     * The user's bound accounts, handed to SwitchAccountAct.
     */
    List<BankCardBean> mList = new ArrayList<>();
    /**
     * The account the money goes to; null until one is bound or chosen.
     */
    BankCardBean mBean;

    @Override
    public int getLayoutId() {
        return R.layout.layout_withdraw;
    }

    @Override
    public void initToolBar() {

    }

    public static Intent newIntent(Context context, String allMoney) {
        Intent intent = new Intent(context, WithdrawAct.class);
        intent.putExtra("allMoney", allMoney);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        nvSetBarTitle("提现");
        // Without this extra mAllMoney is null, which parseMoney reads as 0, so every positive
        // amount is refused.
        mAllMoney = getIntent().getStringExtra("allMoney");
        mTvBalance.setText(mAllMoney);
        // Amounts take at most two decimals.
        mEtMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // Shows the add prompt until getAccounts answers.
        setAccount(null);
        getAccounts();
    }

    @OnClick({R.id.tv_user_type, R.id.btn_finish, R.id.ly_change})
    void onClick(View view) {
        switch (view.getId()) {
            // Both the type label and the change row open the switcher with the current mList,
            // which is still empty before the first load returns.
            case R.id.tv_user_type:
            case R.id.ly_change:
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(SwitchAccountAct.newIntent(this, mList), 1);
                break;
            case R.id.btn_finish:
                // Trimmed here, so the amount that is checked, signed and sent carries no
                // surrounding spaces.
                String money = mEtMoney.getText().toString().trim();
                if (mBean == null) {
                    ToastUtil.showShort("请选择提现账号");
                    return;
                }
                // "0" and "0.00" both parse to 0 and are refused.
                if (TextUtils.isEmpty(money) || parseMoney(money) <= 0) {
                    ToastUtil.showShort("请输入提现金额");
                    return;
                }
                // Compared as numbers, not text: "100.5" against a balance of "100" is refused,
                // and "9" against "10" is allowed.
                if (parseMoney(money) > parseMoney(mAllMoney)) {
                    ToastUtil.showShort("提现金额不能大于可提现余额");
                    return;
                }

                String accountType = mBean.getAccount_type() + "";
                // No password field is shown, so passwd goes out empty.
                String passwd = "";
                // The offset is added before the division: a getTimes() of 1000000 gives "1300".
                String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);
                // The signed map and the withdraw call take the same values, including the empty
                // passwd. A value changed between them would no longer match the sign.
                Map<String, String> map = setMap(accountType, money, passwd, mBean.getRealname(), mBean.getAccount_number(), timestamp);
                String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(map));

                withdraw(accountType, money, passwd, mBean.getRealname(), mBean.getAccount_number(), timestamp, sign);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result on request 1, including a cancel, ends in a fresh fetch.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned account is set first so that getAccounts can keep it by type and
                // number.
                setAccount((BankCardBean) data.getSerializableExtra("bean"));
            }
            // Accounts may have been added or edited on the way, so the list is fetched again.
            getAccounts();
        }
    }

    /**
     * Loads the bound accounts. The account already chosen is kept while it is still bound, else
     * the first one of its type, otherwise the first account is taken.
     */
    private void getAccounts() {
        GoodsModle.myBankAccount().subscribe(new BaseSubscriber(this) {
            @Override
            public void onSuccess(String resultJson) {
                BankCardBean bean = new Gson().fromJson(resultJson, BankCardBean.class);
                // A nonzero code or missing data leaves mList and mBean as they were.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    mList = bean.getData();
                    BankCardBean chosen = mList.isEmpty() ? null : mList.get(0);
                    boolean typeFound = false;
                    // With accounts A (type 1, no. 111), B (type 2, no. 222) and C (type 2, no.
                    // 333): a chosen type 2 no. 333 keeps C, type 2 no. 999 takes B, and type 3 or
                    // none takes A. An empty list gives null.
                    for (BankCardBean item : mList) {
                        if (mBean != null && item.getAccount_type() == mBean.getAccount_type()) {
                            if (TextUtils.equals(item.getAccount_number(), mBean.getAccount_number())) {
                                chosen = item;
                                break;
                            }
                            if (!typeFound) {
                                chosen = item;
                                typeFound = true;
                            }
                        }
                    }
                    setAccount(chosen);
                }
            }
        });
    }

    /**
     * Shows the account the money goes to, or the prompt to add one when there is none.
     */
    private void setAccount(BankCardBean bean) {
        mBean = bean;
        if (bean == null) {
            // The icon is hidden rather than left showing the last account.
            mImgIcon.setVisibility(View.GONE);
            mTvUserType.setText("请添加提现账号");
            mTvUserAccount.setText("");
            mTvUpdate.setText("添加");
        } else {
            mImgIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getBank_src()).into(mImgIcon);
            mTvUserType.setText(bean.getBank_name());
            mTvUserAccount.setText(bean.getAccount_number());
            mTvUpdate.setText("更换");
        }
    }

    /**
     * Code 0 is a done withdrawal and closes the screen; any other code shows the server's message,
     * which is how the server refuses an amount it will not pay out.
     */
    private void withdraw(String accountType, String price, String passwd, String realname, String account_number, String timestamp, String sign) {
        showLoadingView();
        GoodsModle.withdraw(accountType, price, passwd, realname, account_number, timestamp, sign)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String resultJson) {
                        hideLoadingView();
                        JsonResult result = new Gson().fromJson(resultJson, JsonResult.class);
                        // The server's message is shown for every code, success included.
                        ToastUtil.showShort(result.getMsg());
                        if (result.getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

    /**
     * Every request field plus the api token goes into the signed map.
     */
    private Map<String, String> setMap(String accountType, String price, String passwd, String realname, String account_number, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("account_type", accountType);
        map.put("price", price);
        map.put("passwd", passwd);
        map.put("realname", realname);
        map.put("account_number", account_number);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }

    /**
     * Amounts arrive as text; an empty or unreadable one counts as 0.
     */
    private double parseMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
