/*
 * Collects a real name and an account number for the account kind carried in the launching
 * intent's BankCardBean. It then sends them through GoodsModle.updateBankCard, together with a
 * timestamp and a sign built from the same fields. initViews reads the bean and fills in the
 * labels and hint. The finish button checks both fields before updateBank runs. On a server code
 * of 0, updateBank writes the entered values and the returned id back into that same bean and
 * returns it to the caller under the extra "bean" with RESULT_OK.
 */
package com.briratec.humanchain.modle.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.BankCardBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.GoodsModle;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加支付宝
 */

public class AddAlipayAccountAct extends RxBaseActivity {
    @BindView(R.id.tv_title_info)
    TextView mTvTitleInfo;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.et_account_num)
    EditText mEtAccountNum;
    @BindView(R.id.tv_account_type_name)
    TextView mTvAccountTypeName;
    @BindView(R.id.top)
    View mView;
    @Override
    public int getLayoutId() {
        return R.layout.layout_add_alipay_account;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Packs the chosen account kind as a Serializable extra under "item"; initViews reads it back
     * by that key, so the two keys must stay in step.
     */
    public static Intent newIntent(Context context, BankCardBean bean) {
        Intent intent = new Intent(context, AddAlipayAccountAct.class);
        intent.putExtra("item", bean);
        return intent;
    }
    /**
     * The account kind this screen was opened for. initViews sets it, onClick reads its account
     * type, and updateBank fills it in and hands it back.
     */
    BankCardBean mBean;
    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        mBean = (BankCardBean) getIntent().getSerializableExtra("item");
        if (mBean != null) {
            nvSetBarTitle("添加" + mBean.getBank_name() + "账号");
            mTvTitleInfo.setText("请绑定本人的" + mBean.getBank_name() + "账号");
            mTvAccountTypeName.setText(mBean.getBank_name());
            // The real name is prefilled from the logged-in user's stored info but stays editable;
            // onClick sends whatever the field holds at that moment.
            mEtRealName.setText(UserConfig.getInstance().getUserInfo().getRealName());
            // Only the exact bank name 支付宝 picks the Alipay label and hint; every other name,
            // including null, gets the bank-card wording.
            if ("支付宝".equals(mBean.getBank_name())) {
                mTvAccountType.setText("支付宝账号");
                mEtAccountNum.setHint("请输入支付宝账号");
            } else {
                mTvAccountType.setText("银行卡号");
                mEtAccountNum.setHint("请输入银行卡号");
            }

        }
    }

    @OnClick({R.id.btn_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                String realname = mEtRealName.getText().toString();
                String account_number = mEtAccountNum.getText().toString();

                // The empty checks run before any network call, so a blank field only shows a
                // toast and nothing is sent; input made only of spaces is not empty to TextUtils
                // and passes.
                if (TextUtils.isEmpty(realname)) {
                    ToastUtil.showShort("请输入真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(account_number)) {
                    ToastUtil.showShort("请输入账号");
                    return;
                }

                // Appending "" turns the bean's account type into the string form that both the
                // sign map and the request take.
                String accountType = mBean.getAccount_type() + "";
                // Adds 300000 to the value from DateUtils.getTimes() and divides by 1000 with
                // integer division; for example, a value of 1000000 gives 1300000 / 1000 = "1300".
                String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);

                // The sign is taken over the map from setMap, which repeats the account type,
                // name, number and timestamp passed to updateBank. A value changed in one place
                // and not the other makes the sign and the request differ.
                Map<String, String> map = setMap(accountType, realname, account_number, timestamp);
                String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(map));

                updateBank(mBean, accountType, realname, account_number, timestamp, sign);

                break;
        }

    }

    /**
     * Shows the loading view and sends the update. On either outcome it hides the loading view
     * before the toast. On success it changes the passed bean in place, which is the same object
     * read from the launching intent.
     */
    private void updateBank(BankCardBean bean, String accountType, String realname, String account_number, String timestamp, String sign) {
        showLoadingView();
        GoodsModle.updateBankCard("", accountType, realname, account_number, timestamp, sign)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String resultJson) {
                        hideLoadingView();
                        JsonResult result = new Gson().fromJson(resultJson, JsonResult.class);

                        // Only code 0 counts as success. Any other code keeps the screen open with
                        // the bean unchanged, so the user can press finish again.
                        if (result.getCode() == 0) {
                            ToastUtil.showShort(result.getMsg());
                            bean.setAccount_number(account_number);
                            bean.setRealname(realname);
                            // The new account's id, which a later change of it names.
                            bean.setId(((Number) result.getData()).intValue());

                            // The filled bean goes back to the screen that started this one for a
                            // result, under the key "bean" that BankCardListAct reads.
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showShort(R.string.play_error);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Runs the base subscriber's error handling first, then clears the loading
                        // view and shows the generic error toast; the bean stays untouched.
                        super.onError(throwable);
                        hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

    /**
     * Builds the key/value set that the sign is taken from. A HashMap keeps no order, so the
     * caller passes it through SinginUtils.orderByNum before hashing.
     */
    private Map<String, String> setMap(String accountType, String realname, String account_number, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("account_type", accountType);
        map.put("realname", realname);
        map.put("account_number", account_number);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);

        return map;
    }
}
