/*
 * Drives a password reset screen with phone entry, code check and new password entry, and btn_back
 * returns the screen to phone entry by resetting which input groups are visible. Each server call
 * takes a timestamp set five minutes ahead and a sign that SinginUtils.restuleMD5Str produces from
 * a parameter map built here. The same timestamp string is passed to the ResetPwdPresenter call
 * next to that sign. Taps on tv_code_time go to getCode(), and the remaining buttons go to
 * onClick(view). DownTimer counts down sixty seconds on tv_code_time and keeps it disabled until
 * it finishes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;
import com.briratec.humanchain.widget.CheckMobileAndEmail;

import java.util.HashMap;
import java.util.Map;

@RequiresPresenter(ResetPwdPresenter.class)
public class ResetPwdAct extends RxBaseActivity<ResetPwdPresenter> {
    @BindView(R.id.btn_back)
    ImageView mImgBack;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.ly_account_view)
    LinearLayout mLyAccountView;

    @BindView(R.id.top)
    View mView;
    // 下一步：校验验证码
    @BindView(R.id.btn_nexts)
    TextView mBtnNext;
    // 修改密码的输入区域
    @BindView(R.id.ly_pwd_view)
    LinearLayout mLyPwdView;
    // 修改密码的提示语
    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    @BindView(R.id.et_pwd_new)
    EditText mEtPwdNew;
    @BindView(R.id.et_pwd_again)
    EditText mEtPwdAgain; // 再次输入密码

    @BindView(R.id.tv_code_time)
    TextView mTvGetCode;

    @BindView(R.id.btn_finish)
    TextView mBtnFinish;

    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.ly_code_view)
    LinearLayout mLyCodeView;

    /**
     * The countdown lasts 60 seconds in total and ticks about once per second.
     */
    private static final int MAX_S = 60 * 1000;
    private static final int COUNT_S = 1000;
    /**
     * Created in initViews and null until then, so it must not be started before the views are set
     * up.
     */
    public DownTimer timer;
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ResetPwdAct.class);
        return intent;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view bound to R.id.top is cast to Toolbar here, so that id must be a Toolbar in
        // layout_reset_pwd.
        initImmersionBar2((Toolbar) mView, android.R.color.white, true);
        timer = new DownTimer(MAX_S,COUNT_S);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNum = s.toString();

                // The phone button is enabled and fully opaque only while the current text passes
                // isMobileNO. Every edit re-evaluates it, so deleting a digit disables it again at
                // half opacity.
                if (CheckMobileAndEmail.isMobileNO(phoneNum)) {
                    mBtnGetCode.setEnabled(true);
                    mBtnGetCode.setAlpha(1);
                } else {
                    mBtnGetCode.setEnabled(false);
                    mBtnGetCode.setAlpha(0.5f);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_reset_pwd;
    }

    @OnClick(R.id.tv_code_time)
    void getCode() {
        MobclickAgent.onEvent(this, "changePassword", "发送验证码");
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("手机号不能为空");
            return;
        } else {
            // A value is refused if it fails isMobileNO or also passes isEmail, so both checks
            // must agree before a code is requested.
            if (!CheckMobileAndEmail.isMobileNO(phone) || CheckMobileAndEmail.isEmail(phone)) {
                ToastUtil.showShort("手机号格式不正确");
                return;
            }else {
                // The countdown label is disabled before the request goes out so repeated taps
                // cannot send again; in this file, DownTimer.onFinish is what enables it again.
                mTvGetCode.setFocusable(false);
                mTvGetCode.setEnabled(false);
                // 时间戳：当前时间加5分钟，单位秒
                String timeStamp = String.valueOf((DateUtils.getTimes()+5*60*1000)/1000);
                // The sign is hashed from the phone, the token and this exact timestamp string,
                // and the same string is sent with it, so the two must not be computed separately.
                String signs = SinginUtils.restuleMD5Str(setCodeMap(phone,timeStamp));
                getPresenter().getCode(phone, timeStamp, signs);
            }
        }
    }

    /**
     * 页面按钮点击
     */
    @OnClick({R.id.btn_get_code, R.id.btn_back, R.id.btn_nexts, R.id.btn_finish})
    void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        // Worked example: with getTimes() at 1,000,000,000,000 ms, adding 300,000 and dividing by
        // 1000 gives "1000000300". It is computed once per tap and shared by every branch.
        String timestamp = String.valueOf((DateUtils.getTimes()+5*60*1000)/1000);


        switch (view.getId()) {
            case R.id.btn_back:
                // Resets to the phone-entry step: clears the phone, shows only the account group
                // and get-code button, and hides the code, password, next, finish and back
                // controls.
                mEtPhone.setText("");
                mEtPhone.setHint("手机号码");
                mTvMsg.setText("请输入手机号码");
                mLyAccountView.setVisibility(View.VISIBLE);
                mLyPwdView.setVisibility(View.GONE);
                mLyCodeView.setVisibility(View.GONE);
                mBtnGetCode.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.GONE);
                mBtnFinish.setVisibility(View.GONE);
                mImgBack.setVisibility(View.GONE);
                break;

            case R.id.btn_nexts: // 校验验证码
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("验证码不能为空");
                    return;
                }
                // Input longer than 11 characters is cut to its first 11, so "1380013800099"
                // becomes "13800138000"; shorter input is sent as is.
                String phoneNum = phone.length() > 11 ? phone.substring(0, 11) : phone;
                // setCheckCodeMap uses the keys user_cord and user_phone, unlike the phone key of
                // the other maps.
                String sign = SinginUtils.restuleMD5Str(setCheckCodeMap(code, phoneNum, timestamp));
                getPresenter().checkCode(code, phoneNum, timestamp, sign);
                break;
            case R.id.btn_get_code: // 获取验证码
            // tv_code_time taps are handled by getCode(), not routed to this method.
            case R.id.tv_code_time:
                // Reached for btn_get_code, this repeats getCode()'s validation and request but
                // leaves tv_code_time enabled.
                MobclickAgent.onEvent(this, "changePassword", "发送验证码");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort("手机号不能为空");
                    return;
                } else {
                    if (!CheckMobileAndEmail.isMobileNO(phone) || CheckMobileAndEmail.isEmail(phone)) {
                        ToastUtil.showShort("手机号格式不正确");
                        return;
                    }
                    String ph = SinginUtils.restuleMD5Str(setCodeMap(phone,timestamp));
                    getPresenter().getCode(phone, timestamp, ph);
                }
                break;
            case R.id.btn_finish: // 设置密码完成
                MobclickAgent.onEvent(this, "changePassword", "完成");
                String c = mEtCode.getText().toString().trim();
                String np = mEtPwdNew.getText().toString().trim();
                String ap = mEtPwdAgain.getText().toString().trim();
                // phon is the phone cut to 11 characters, as in the next-step branch.
                String phon = phone.length() > 11 ? phone.substring(0, 11) : phone;

                if (TextUtils.isEmpty(phon)) {
                    ToastUtil.showShort("手机号不能为空");
                    return;
                } else if (!phon.matches("^\\d{11}$") || CheckMobileAndEmail.isEmail(phon)) {
                    ToastUtils.show(this, "手机号格式不正确");
                    return;
                }else {
                    if (TextUtils.isEmpty(c)) {
                        ToastUtil.showShort("验证码不能为空");
                        return;
                    } else {
                        if (TextUtils.isEmpty(np) || TextUtils.isEmpty(ap)) {
                            ToastUtil.showShort("请输入密码");
                            return;
                        } else if (np.length() < 6 || np.length() > 16 || ap.length() < 6 || ap.length() > 16) {
                            ToastUtil.showShort("请输入6-16位的密码");
                            return;
                        } else {
                            if (!ap.equals(np)) {
                                ToastUtil.showShort("两次密码输入不一致");
                                return;
                            } else {
                               // Since ap equals np at this point, np is sent as both the new and
                               // the repeated password, and the map carries act=login.
                               String finishSign = SinginUtils.restuleMD5Str(setRegistMap(phon, c, np, np, timestamp));
                                getPresenter().updatePwd(phon, np, np, c, timestamp, finishSign);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码MAP
     *
     * @param phone
     * @param timestamp
     * @return
     */
    private Map<String, String> setCodeMap(String phone, String timestamp) {
        // The keys and values put here are what restuleMD5Str hashes into the sign, so renaming a
        // key or changing a value changes the sign sent with the request.
        Map<String, String> customParams = new HashMap<>();
        customParams.put("phone", phone);
        customParams.put("apitoken", "YOUR_API_TOKEN");
        customParams.put("timestamp", timestamp);
        return customParams;
    }

    private Map<String, String> setCheckCodeMap(String code, String phone, String timestamp) {
        Map<String, String> customParams = new HashMap<>();
        customParams.put("user_cord", code);
        customParams.put("user_phone", phone);
        customParams.put("timestamp", timestamp);
        customParams.put("apitoken", "YOUR_API_TOKEN");
        return customParams;
    }

    /**
     * 设置完密码完成所需的MAP
     *
     * @param phone
     * @param cord
     * @param passwords
     * @param timestamp
     * @return
     */
    private Map<String, String> setRegistMap(String phone, String cord, String passwords, String again_password, String timestamp) {
        Map<String, String> customParams = new HashMap<>();
        customParams.put("phone", phone);
        customParams.put("cord", cord);
        customParams.put("newpasswd", passwords);
        customParams.put("again_password", again_password);
        customParams.put("act", "login");
        customParams.put("apitoken", "YOUR_API_TOKEN");
        customParams.put("timestamp", timestamp);
        return customParams;
    }

    /**
     * Countdown that drives tv_code_time's label, opacity and enabled state while a code resend is
     * blocked.
     */
    class DownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link CountDownTimer#onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link CountDownTimer#onTick(long)} callbacks.
         */
        public DownTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is shown in whole seconds, truncated, so 59400 ms shows as 59; the
            // view is disabled again on every tick.
            mTvGetCode.setText("验证码已发送，" + millisUntilFinished / 1000 + "秒后重新获取");
            mTvGetCode.setAlpha(0.5f);
            mTvGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label returns to full opacity, becomes clickable again
            // and invites a new request.
            mTvGetCode.setAlpha(1.0f);
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText("重新获取验证码");
        }
    }


}
