/*
 * Edits the real name and the number of one bound withdrawal account. The account arrives as a
 * Serializable extra and fills the form; on the finish button the input is checked, signed with an
 * MD5 over the ordered fields and sent. On success the same bean, updated with the new text, goes
 * back to the caller as the activity result; on failure the screen stays open with a generic error
 * toast.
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
 * 修改提现账号
 */

public class UpdateAccountAct extends RxBaseActivity {
    /**
     * initViews casts this view to Toolbar, so the layout's top view has to be one.
     */
    @BindView(R.id.top)
    View mView;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.et_account_num)
    EditText mEtAccountNum;

    @Override
    public int getLayoutId() {
        return R.layout.layout_update_account;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * The bean travels as a Serializable extra under "item"; initViews reads it back under the
     * same key.
     */
    public static Intent newIntent(Context context, BankCardBean bean) {
        Intent intent = new Intent(context, UpdateAccountAct.class);
        intent.putExtra("item", bean);
        return intent;
    }

    /**
     * Set in initViews from the intent and changed only after the server accepts the edit; the
     * type and id sent come from it.
     */
    BankCardBean mBean;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        // The screen needs the "item" extra from newIntent; every later line reads mBean.
        mBean = (BankCardBean) getIntent().getSerializableExtra("item");
        // The title carries the account's bank name, e.g. a bank name of 支付宝 gives 修改支付宝账号.
        nvSetBarTitle("修改" + mBean.getBank_name() + "账号");
        mEtRealName.setText(mBean.getRealname());
        mEtAccountNum.setText(mBean.getAccount_number());
        // Same labels as AddAlipayAccountAct: only the bank name "支付宝" is an Alipay account.
        if ("支付宝".equals(mBean.getBank_name())) {
            mTvAccountType.setText("支付宝账号");
            mEtAccountNum.setHint("请输入支付宝账号");
        } else {
            mTvAccountType.setText("银行卡号");
            mEtAccountNum.setHint("请输入银行卡号");
        }
    }

    @OnClick({R.id.btn_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Both fields are read untrimmed, and isEmpty only rejects zero length.
                String realname = mEtRealName.getText().toString();
                String account_number = mEtAccountNum.getText().toString();

                if (TextUtils.isEmpty(realname)) {
                    ToastUtil.showShort("请输入真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(account_number)) {
                    ToastUtil.showShort("请输入账号");
                    return;
                }

                // The account type cannot be edited here; it is sent as it came in, turned into a
                // string.
                String accountType = mBean.getAccount_type() + "";
                // The clock value plus 300000 is integer-divided by 1000, e.g. 1,000,000,000,000
                // gives 1,000,000,300.
                String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);

                Map<String, String> map = setMap(accountType, realname, account_number, timestamp);
                // The sign must cover exactly the values updateBank sends, so the same locals feed
                // both calls.
                String sign = SinginUtils.restuleMD5Str(SinginUtils.orderByNum(map));

                updateBank(accountType, realname, account_number, timestamp, sign);
                break;
        }
    }

    /**
     * The account is saved through the same request that adds one, naming it by its id. On success
     * the edited bean goes back under "bean"; SwitchAccountAct copies its number and name onto its
     * own row.
     */
    private void updateBank(String accountType, String realname, String account_number, String timestamp, String sign) {
        showLoadingView();
        // The account is named by its id; the type, name, number and timestamp travel with the
        // sign.
        GoodsModle.updateBankCard(mBean.getId() + "", accountType, realname, account_number, timestamp, sign)
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String resultJson) {
                        hideLoadingView();
                        JsonResult result = new Gson().fromJson(resultJson, JsonResult.class);

                        // Code 0 is the only success; any other code keeps the screen open and
                        // leaves mBean unchanged.
                        if (result.getCode() == 0) {
                            ToastUtil.showShort(result.getMsg());
                            // The bean is updated only now, so a refused edit never reaches the
                            // caller.
                            mBean.setAccount_number(account_number);
                            mBean.setRealname(realname);

                            Intent intent = new Intent();
                            intent.putExtra("bean", mBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // On a refusal the server's msg is not shown, only the generic error
                            // string.
                            ToastUtil.showShort(R.string.play_error);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base handler runs first, then the loading view is hidden and the
                        // error shown.
                        super.onError(throwable);
                        hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

    /**
     * Every request field plus the api token goes into the signed map.
     */
    private Map<String, String> setMap(String accountType, String realname, String account_number, String timestamp) {
        // The HashMap's own order is arbitrary; the string that gets hashed is built from it by
        // orderByNum.
        Map<String, String> map = new HashMap<>();
        map.put("id", mBean.getId() + "");
        map.put("account_type", accountType);
        map.put("realname", realname);
        map.put("account_number", account_number);
        // The token takes part in the signature but is not passed to updateBankCard as its own
        // argument.
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", timestamp);
        return map;
    }
}
