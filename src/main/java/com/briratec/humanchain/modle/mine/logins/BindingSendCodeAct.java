/*
 * Shows the phone number from the previous screen and takes the verification code. It then either
 * logs in (type 1) or registers (any other type) through BindingSendCodePresenter, passing the
 * session id along. A 60-second DownTimer starts in initViews. It keeps the resend label disabled
 * with a seconds count and re-enables it when it finishes. A resend click signs a fresh request
 * through the presenter. Each request builds a map of its parameters, signs it with SinginUtils
 * and sends the sign with the values. The screen closes on a FinishAct event with isFinish set.
 */
package com.briratec.humanchain.modle.mine.logins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送验证码
 */
@RequiresPresenter(BindingSendCodePresenter.class)
public class BindingSendCodeAct extends RxBaseActivity<BindingSendCodePresenter> {


    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    @BindView(R.id.top)
    View mView;

    String mSessionId;
    /**
     * Only the value 1 takes the login path in onClick. Any other value, including the default 0,
     * registers.
     */
    int mType;//1.登录，其他为注册
    /**
     * With 60000 total and 1000 steps, onTick runs about once a second, about 60 times before
     * onFinish.
     */
    private final static int COUNT_S = 1000;// 倒计时间隔
    private final static int MAX_S = 60000;// 总时长

    /**
     * The extra keys must match those read in initViews. The type argument is the server's user
     * value passed in by BindingAct.
     */
    public static Intent newIntent(Context context,String mSessionId,int mType,String phone) {
        Intent intent = new Intent(context, BindingSendCodeAct.class);
        intent.putExtra("sessionId",mSessionId);
        intent.putExtra("type",mType);
        intent.putExtra("phone",phone);
        return intent;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_binding_phone_get_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // The EventBus registration here is balanced by the unregister in onDestroy.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        EventBus.getDefault().register(this);
        nvSetBarTitle("");
        mType=getIntent().getIntExtra("type",0);
        mSessionId=getIntent().getStringExtra("sessionId");
        String phone = getIntent().getStringExtra("phone");
        mTvPhoneNum.setText(phone);
        // The timer must be built before start below. The field holds it so that DownTimer
        // callbacks can act on it.
        timer = new DownTimer(MAX_S, COUNT_S);
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty code enables finish, and an empty field dims and disables it. The
                // length check itself happens in onClick.
                if (charSequence.toString().length() > 0) {
                    mBtnFinish.setAlpha(1.0f);
                    mBtnFinish.setEnabled(true);
                } else {
                    mBtnFinish.setAlpha(0.5f);
                    mBtnFinish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Resend starts disabled, because the previous screen has just sent a code.
        // DownTimer.onFinish enables it.
        mTvGetCode.setAlpha(0.5f);
        mTvGetCode.setEnabled(false);
        timer.start();
    }

    /**
     * 重新获取验证码
     */
    @OnClick(R.id.tv_get_code)
    void getCode(){
        // Records an analytics event before the request.
        MobclickAgent.onEvent(this,"发送验证码");
        // The number is read back from the label that initViews filled, trimmed of spaces.
        String mPhone = mTvPhoneNum.getText().toString().trim();

        // The label is disabled at once so that a second tap cannot send another request while
        // this one is pending.
        mTvGetCode.setFocusable(false);
        mTvGetCode.setEnabled(false);

        // Same timestamp rule as elsewhere: five minutes are added and milliseconds become
        // seconds. For example, 1700000000000 gives "1700000300".
        long times = DateUtils.getTimes();
        long millis = times + 1000 * 60 * 5;
        String tmp = String.valueOf((millis) / 1000);
        Map<String, String> stringStringMap = setCodeMaps(mPhone, tmp);
        // Unlike the finish paths, this path orders the map with orderByNum before computing the
        // MD5 sign.
        Map<String, String> ordeString = SinginUtils.orderByNum(stringStringMap);
        String md5Sing = SinginUtils.restuleMD5Str(ordeString);
        //重新发送
        getPresenter().getCode(mPhone,tmp,md5Sing);
    }


    @OnClick(R.id.btn_finish)
    void onClick(View view) {
        // A guard for the one bound id, btn_finish.
        if (view.getId() == R.id.btn_finish) {
            String phone = mTvPhoneNum.getText().toString();
            String msection = mEtCode.getText().toString();
            // An empty code stops here with a toast and no request.
            if (TextUtils.isEmpty(msection)) {
                ToastUtil.showShort("请输入验证码");
                return;
            }
            // One timestamp is shared by every value signed below, so the sign and the sent
            // timestamp agree.
            long times = DateUtils.getTimes();
            long millis = times + 1000 * 60 * 5;
            String tmp = String.valueOf((millis) / 1000);


            //登录
            if (mType == 1) {
                // Uses the three-argument setCodeMap (user_name, cord, act, secret_key, timestamp,
                // apitoken), not the two-argument overload.
                Map<String, String> stringStringMaps = setCodeMap(phone, msection, tmp);
                String singin = SinginUtils.restuleMD5Str(stringStringMaps);
                getPresenter().codeLogin(phone,msection,tmp,singin,mSessionId);

            }else {//注册
                // The key string is used as it stands in the two digests below.
                String key = "YOUR_SECRET_KEY";
                // The derivation has two steps: encPassword is md5 of key followed by the
                // timestamp, and mPassword is md5 of the phone followed by encPassword. A new
                // timestamp therefore changes both values.
                String encPassword = SinginUtils.md5(key + tmp);
                String mPassword = SinginUtils.md5(String.valueOf(phone + encPassword));


                // The signed map carries password, username, code, timestamp, not_type, act,
                // client and apitoken. The presenter receives these values plus the sign and
                // session id.
                Map<String, String> maps = setRegLoginMap(phone, mPassword, msection, tmp, encPassword);
                String odersting1 = SinginUtils.restuleMD5Str(maps);
                // The argument order here is phone, code, password, timestamp, sign, encPassword,
                // session. It must match the presenter's register signature.
                getPresenter().register(phone,msection,mPassword,tmp,odersting1,encPassword,mSessionId);
            }
        }

    }

    /**
     * Builds a registration map in which password takes the auth_code argument. activity_source is
     * added only when enc_password is neither null nor empty.
     */
    private Map<String, String> setRegistMap(String hp_mobile, String cord, String auth_code, String tmp, String enc_password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", hp_mobile);
        map.put("code", cord);
        map.put("password", auth_code);
        map.put("act", "phone");
        map.put("timestamp", tmp);
        map.put("client", "android");
        if(!TextUtils.isEmpty(enc_password)){
            map.put("activity_source", enc_password);
        }
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    /**
     * The three-argument overload builds the map for the code login path.
     */
    private Map<String, String> setCodeMap(String hp_mobile, String cord, String tmp) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", hp_mobile);
        map.put("cord", cord);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("act", "login_corde");
        map.put("timestamp", tmp);
        map.put("secret_key", "no");
        return map;
    }

    /**
     * Used by resend. Its keys are phone, apitoken and timestamp, with no secret_key.
     */
    private Map<String, String> setCodeMaps(String hp_mobile, String tmp) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", hp_mobile);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("timestamp", tmp);
        return map;
    }

    /**
     * The same as setCodeMaps but with secret_key added. The overload is picked by argument count.
     */
    private Map<String, String> setCodeMap(String hp_mobile, String tmp) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", hp_mobile);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("secret_key", "no");
        map.put("timestamp", tmp);
        return map;
    }

    /**
     * Builds a password login map with act set to login. The cord argument goes under the password
     * key.
     */
    public Map<String, String> setPwdMap(String user_name,String cord,String tmp){
        Map<String, String> map = new HashMap<>();
        map.put("user_name", user_name);
        map.put("password",cord);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("act", "login");
        map.put("secret_key", "no");
        map.put("timestamp", tmp);
        return map;
    }

    /**
     * A one-entry map holding enc_password under not_type.
     */
    private Map<String, String> setnotTypeMap(String enc_password){
        Map<String, String> map = new HashMap<>();
        map.put("not_type", enc_password);
        return map;
    }

    /**
     * A one-entry map holding password. It is private and overloads the public three-argument
     * setPwdMap.
     */
    private Map<String, String> setPwdMap(String password){
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        return map;
    }

    /**
     * The registration map signed in onClick. not_type carries encPassword and password carries
     * the derived mPassword.
     */
    private Map<String, String> setRegLoginMap(String phone, String password,String msection, String tmp, String enc_password){
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("username", phone);
        map.put("code", msection);
        map.put("timestamp", tmp);
        map.put("not_type", enc_password);


        map.put("act", "phone");

        map.put("client", "android");
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }






    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetails(FinishAct act) {
        // Events with isFinish false are ignored.
        if (act.isFinish()) {
            finish();
        }
    }

    /**
     * 定时器
     */
    public DownTimer timer;

    /**
     * An inner class, so its callbacks reach mTvGetCode directly and need the activity's views
     * bound.
     */
    class DownTimer extends CountDownTimer {

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs once after the full 60 seconds and restores resend to full alpha and enabled.
         */
        @Override
        public void onFinish() {
            // 倒计时结束回调
            mTvGetCode.setEnabled(true);
            mTvGetCode.setAlpha(1.0f);
            mTvGetCode.setText("重新获取验证码");
        }

        /**
         * The seconds value is millisUntilFinished divided by 1000. For example, 59500 shows 59
         * and 999 shows 0. Each tick also keeps the label dimmed and disabled.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 倒计时回调
            mTvGetCode.setText("验证码已发送，" + (millisUntilFinished / 1000) + "秒后重新获取");
            mTvGetCode.setAlpha(0.5f);
            mTvGetCode.setEnabled(false);
        }
    }



    @Override
    protected void onDestroy() {
        // Unregistering balances the register in initViews, so no FinishAct is delivered to a
        // destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
