/*
 * Runs a sign-in screen with three ways in: an SMS code sent to a phone number, a password with a
 * phone number or email, and third-party login through the Umeng share SDK. Each click handler
 * checks the typed text, builds a parameter map with a timestamp and API token, hashes it with
 * SinginUtils.restuleMD5Str into a signature, and passes the values and the signature to
 * SignInPresenter. The isCodeLogin flag decides which fields checkIsCodeLogin shows and which
 * branch the main button takes. mPhoneNum carries the number from the code request to the later
 * verify step. A FinishAct event closes the screen; the EventBus registration made in initViews is
 * undone in onDestroy.
 */
package com.briratec.humanchain.modle.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.modle.mine.logins.ResetPwdAct;
import com.briratec.humanchain.mvp.RequiresPresenter;
import com.briratec.humanchain.utils.CheckThirdAppUtil;
import com.briratec.humanchain.utils.DateUtils;
import com.briratec.humanchain.utils.DoubleClickUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.widget.CheckMobileAndEmail;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(SignInPresenter.class)
public class SignInAct extends RxBaseActivity<SignInPresenter> {
    @BindView(R.id.btn_back)
    ImageView mImgBack;
    @BindView(R.id.tv_change_login_method)
    TextView mTvLoginMethod;
    @BindView(R.id.et_phone)
    EditText mEtAccount;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.btn_button)
    TextView mBtnClick;
    @BindView(R.id.btn_code_button)
    TextView mBtnCodeLogin;
    @BindView(R.id.btn_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.btn_wechat_login)
    ImageView mBtnWechatLogin;
    @BindView(R.id.btn_sina_login)
    ImageView mBtnSinaLogin;
    @BindView(R.id.btn_qq_login)
    ImageView mBtnQQLogin;
    @BindView(R.id.tv_code_login_msg)
    TextView mTvCodeLoginMsg;
    @BindView(R.id.tv_code_time)
    TextView mTvCodeTime;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ly_pwd_login_show)
    LinearLayout mLyPwdLoginShow;
    @BindView(R.id.ly_code_view)
    LinearLayout mLyCodeView;
    @BindView(R.id.ly_account_view)
    LinearLayout mLyAccountView;

    /**
     * Total countdown length in milliseconds: 1000 * 60 = 60000, so the resend link stays locked
     * for one minute.
     */
    private static final int MAX_S = 1000 * 60;
    /**
     * Tick interval for the countdown; one tick per second gives the per-second text in
     * DownTimer.onTick.
     */
    private static final int COUNT_S = 1000;
    /**
     * Starts true, so the screen opens in SMS-code mode; it is flipped only by the switch-method
     * link.
     */
    boolean isCodeLogin = true;
    /**
     * Chooses between codeLogin and register when the code is submitted; the shown code never
     * changes it from false, so the register branch runs.
     */
    boolean mIsRegister = false;
    /**
     * Built once in initViews with MAX_S and COUNT_S; its callbacks drive the text and enabled
     * state of mTvCodeTime.
     */
    public DownTimer timer;

    /**
     * Holds the phone number that passed validation when a code was requested, so the verify step
     * sends that number even if the field has been edited since.
     */
    String mPhoneNum;

    /**
     * Static handle to the running instance, assigned in initViews.
     */
    public static SignInAct mActivitys = null;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignInAct.class);
    }

    @Override
    public int getLayoutId() {
        // The immersion bar is set up here, before the layout id is returned; the toolbar-specific
        // styling follows later in initViews.
        initImmersionBar();
        return R.layout.layout_sign_in;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white, true);
        // Registration must pair with the unregister in onDestroy, or getDetails would not receive
        // FinishAct and a second register would be attempted on reuse.
        mActivitys = this;
        EventBus.getDefault().register(this);
        // Runs before the text watchers are attached, so the field clearing it does cannot reach
        // them; that is why the buttons are disabled by hand further down.
        checkIsCodeLogin();
        //倒计时并设置里面的逻辑
        timer = new DownTimer(MAX_S, COUNT_S);
        // Each third-party button is enabled with the active icon only when its app is installed;
        // otherwise it shows the normal icon and ignores taps.
        boolean isWechat = CheckThirdAppUtil.isWeixinAvilible(this);
        boolean isQQ = CheckThirdAppUtil.isInstalled(this, "com.tencent.mobileqq");
        boolean isWeiBo = CheckThirdAppUtil.isInstalled(this, "com.sina.weibo");
        if (isWechat) {
            mBtnWechatLogin.setImageResource(R.mipmap.ic_wechat_login_2);
            mBtnWechatLogin.setEnabled(true);
        } else {
            mBtnWechatLogin.setImageResource(R.mipmap.ic_wechat_login_normal_2);
            mBtnWechatLogin.setEnabled(false);
        }
        if (isQQ) {
            mBtnQQLogin.setImageResource(R.mipmap.ic_qq_login_2);
            mBtnQQLogin.setEnabled(true);
        } else {
            mBtnQQLogin.setImageResource(R.mipmap.ic_qq_login_normal_2);
            mBtnQQLogin.setEnabled(false);
        }
        if (isWeiBo) {
            mBtnSinaLogin.setImageResource(R.mipmap.ic_sina_login_2);
            mBtnSinaLogin.setEnabled(true);
        } else {
            mBtnSinaLogin.setImageResource(R.mipmap.ic_sina_login_normal_2);
            mBtnSinaLogin.setEnabled(false);
        }
        // Both the main button and the resend link start dimmed and disabled; the main button
        // comes alive once the account field has text, the link once DownTimer.onFinish runs.
        mBtnClick.setAlpha(0.5f);
        mBtnClick.setEnabled(false);
        mTvCodeTime.setAlpha(0.5f);
        mTvCodeTime.setEnabled(false);

        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any non-empty text enables the main button at full opacity; clearing the field
                // back to zero characters dims and disables it again.
                if (s.toString().length() > 0) {
                    mBtnClick.setAlpha(1.0f);
                    mBtnClick.setEnabled(true);
                } else {
                    mBtnClick.setAlpha(0.5f);
                    mBtnClick.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same rule for the code field: at least one character enables the verify button,
                // none disables it.
                if (s.toString().length() > 0) {
                    mBtnCodeLogin.setAlpha(1.0f);
                    mBtnCodeLogin.setEnabled(true);
                } else {
                    mBtnCodeLogin.setAlpha(0.5f);
                    mBtnCodeLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Switches labels and visibility between the two modes: code mode hides the password row and
     * the forgot-password link and makes the main button request a code; password mode shows them
     * and makes it a login button. All three inputs are cleared on each call so text from one mode
     * never carries into the other.
     */
    private void checkIsCodeLogin() {
        if (isCodeLogin) {
            mEtAccount.setHint("手机号码");
            mLyPwdLoginShow.setVisibility(View.GONE);
            mTvLoginMethod.setText("账号密码登录");
            mBtnClick.setText("获取验证码");
            mTvForgetPwd.setVisibility(View.GONE);
            mTvCodeLoginMsg.setText("验证即登录，未注册则自动创建新账号");
        } else {
            mEtAccount.setHint("手机号码/邮箱");
            mLyPwdLoginShow.setVisibility(View.VISIBLE);
            mTvForgetPwd.setVisibility(View.VISIBLE);
            mTvLoginMethod.setText("短信快捷登录");
            mBtnClick.setText("登录");
            mTvCodeLoginMsg.setText("全球领先的职场类知识付费平台");
        }
        mEtAccount.setText("");
        mEtPwd.setText("");
        mEtCode.setText("");
    }

    @OnClick({R.id.btn_back, R.id.img_cancle, R.id.btn_button, R.id.tv_change_login_method, R.id.btn_forget_pwd, R.id.btn_wechat_login,
            R.id.btn_sina_login, R.id.btn_qq_login, R.id.btn_code_button, R.id.tv_code_time})
    void onClick(View view) {
        // Expiry-style timestamp shared by every request built in this click: 300000 is added to
        // DateUtils.getTimes() and the sum is divided by 1000, so 1,700,000,000,000 becomes
        // 1700000300. It is computed fresh on each click and signed together with the other
        // fields.
        String timMillis = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);
        String userName = mEtAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_button:
                String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showShort("手机号不能为空");
                } else {
                    if (isCodeLogin) {
                        MobclickAgent.onEvent(this, "发送验证码");
                        // In code mode the account must pass isMobileNO and fail isEmail; only
                        // then is the number saved to mPhoneNum and a code requested.
                        if (CheckMobileAndEmail.isMobileNO(userName) && !CheckMobileAndEmail.isEmail(userName)) {
                            mPhoneNum = userName;
                            // The code-request map goes through SinginUtils.orderByNum before
                            // hashing, while the password and verify maps are hashed as built.
                            Map<String, String> orderMap = SinginUtils.orderByNum(setCodeMap(userName, timMillis));
                            String msgSign = SinginUtils.restuleMD5Str(orderMap);
                            getPresenter().getCode(userName, timMillis, msgSign);
                        } else {
                            ToastUtil.showShort("手机号格式不正确");
                        }
                    } else {//密码登录
                        // An all-digit entry is treated as a phone number and must pass
                        // isMobileNO; anything else is treated as an email, so "abc" gets the
                        // email-format message and returns.
                        if (CheckMobileAndEmail.isNumeric(userName)) {//是数字
                            if (!CheckMobileAndEmail.isMobileNO(userName)) {//手机号
                                ToastUtil.showShort("手机号格式不正确");
                                return;
                            }
                        } else {
                            if (!CheckMobileAndEmail.isEmail(userName)) {
                                ToastUtil.showShort("邮箱格式不正确！");
                                return;
                            }
                        }
                        // Length bounds are inclusive: 6 and 16 characters are accepted, 5 or 17
                        // are rejected before any request is made.
                        if (pwd.length() < 6 || pwd.length() > 16) {
                            ToastUtil.showShort("请输入6-16位的密码");
                            return;
                        }
                        Map<String, String> loginMap = setPwdMap(userName, pwd, timMillis);
                        String pwdSign = SinginUtils.restuleMD5Str(loginMap);
                        getPresenter().pwdLogin(userName, pwd, timMillis, pwdSign);
                    }
                }
                break;
            case R.id.btn_code_button:
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("验证码不能为空");
                } else {
                    // Both branches send mPhoneNum, the number saved when the code was requested,
                    // not the current field text.
                    if (mIsRegister) {
                        Map<String, String> loginMap = setCodeMap(mPhoneNum, code, timMillis);
                        String codeSign = SinginUtils.restuleMD5Str(loginMap);
                        getPresenter().codeLogin(mPhoneNum, code, timMillis, codeSign);
                    } else {
                        // The key mk is the MD5 of the salt joined to this click's timestamp, and
                        // the generated password is the MD5 of the phone number joined to mk; both
                        // are sent to register and mk is also signed as not_type.
                        String md5Api = "YOUR_SIGN_SALT" + timMillis;//注册登录secret_key缺省值
                        String mk = SinginUtils.md5(md5Api);
                        String md5Phone = SinginUtils.md5(mPhoneNum + mk);//默认密码
                        Map<String, String> loginMap = setRegLoginMap(mPhoneNum, md5Phone, code, timMillis, mk);
                        String codeSign = SinginUtils.restuleMD5Str(loginMap);
                        getPresenter().register(mPhoneNum, code, md5Phone, timMillis, codeSign, mk);
                    }
                }
                break;
            case R.id.btn_forget_pwd://忘记密码
                startActivity(ResetPwdAct.newIntent(this));
                break;
            //切换登录
            case R.id.tv_change_login_method:
                // Flips the mode, and checkIsCodeLogin then redraws the fields and clears them.
                if (isCodeLogin) {
                    isCodeLogin = false;
                } else {
                    isCodeLogin = true;
                }
                checkIsCodeLogin();
                break;
            case R.id.btn_wechat_login:// 微信登录
                // DoubleClickUtils.isFastClick filters rapid repeat taps so only one authorization
                // request is started per tap burst; the same guard is used for all three
                // platforms.
                if (!DoubleClickUtils.isFastClick())
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_sina_login:// 微博登录
                if (!DoubleClickUtils.isFastClick())
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.btn_qq_login:// qq登录
                if (!DoubleClickUtils.isFastClick())
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.img_cancle:
                finish();
                break;
            case R.id.btn_back:
                // Returns the layout to the account-entry step: the account row and main button
                // are shown, the code row and verify button hidden, and the field is cleared with
                // the phone-number hint.
                mEtAccount.setText("");
                mEtAccount.setHint("手机号码");
                mTvCodeLoginMsg.setText("验证即登录，未注册则自动创建新账号");
                mTvLoginMethod.setVisibility(View.GONE);
                mLyAccountView.setVisibility(View.VISIBLE);
                mLyCodeView.setVisibility(View.GONE);
                mBtnClick.setVisibility(View.VISIBLE);
                mBtnCodeLogin.setVisibility(View.GONE);
                mImgBack.setVisibility(View.GONE);
                mTvLoginMethod.setVisibility(View.VISIBLE);
                break;
            // The resend link repeats the code-request check of code mode, minus the empty-field
            // check, and saves the number to mPhoneNum again.
            case R.id.tv_code_time:
                MobclickAgent.onEvent(this, "发送验证码");
                if (CheckMobileAndEmail.isMobileNO(userName) && !CheckMobileAndEmail.isEmail(userName)) {
                    mPhoneNum = userName;
                    Map<String, String> orderMap = SinginUtils.orderByNum(setCodeMap(userName, timMillis));
                    String msgSign = SinginUtils.restuleMD5Str(orderMap);
                    getPresenter().getCode(userName, timMillis, msgSign);
                } else {
                    ToastUtil.showShort("手机号格式不正确");
                }
                break;
        }
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Receives the Umeng authorization result and turns the profile data into a signed third-party
     * login request.
     */
    UMAuthListener authListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String type = "";
            String nickName = data.get("name");
            String uid = "";
            String headimgurl = data.get("iconurl");
            String openid = data.get("openid");
            String unionGender = data.get("gender");
            // Gender is mapped to a label: "0" gives the male label, and any other value,
            // including a missing one, gives the female label.
            unionGender = "0".equals(unionGender) ? "男" : "女";

            // The uid comes from "uid" for WEIXIN and SINA but from "unionid" for QQ; any other
            // platform leaves both type and uid as empty strings.
            switch (platform) {
                case WEIXIN:
                    type = "weixin";
                    uid = data.get("uid");
                    break;
                case SINA:
                    type = "xinlang";
                    uid = data.get("uid");
                    break;
                case QQ:
                    type = "qq";
                    uid = data.get("unionid");
                    break;
                default:
                    break;
            }

            String timMillis = String.valueOf((DateUtils.getTimes() + 300000L) / 1000);

            String url = SinginUtils.restuleMD5Str(thirdLoginSign(type, uid, openid, nickName, headimgurl, unionGender, timMillis));
            getPresenter().thirdLogin(type, uid, openid, nickName, headimgurl, unionGender, timMillis, url);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The toast shows the throwable's message, so an error without one displays the prefix
            // followed by "null".
            ToastUtil.showShort("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShort("已取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng authorization replies come back through activity results, so they are forwarded
        // here for authListener to be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parameters signed for a code request: the phone number, timestamp and API token.
     */
    private Map<String, String> setCodeMap(String userName, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", userName);
        params.put("timestamp", time);
        params.put("apitoken", "YOUR_API_TOKEN");
        return params;
    }

    /**
     * Parameters signed for code login; the keys, including "cord" and "login_corde", must match
     * what the server checks.
     */
    private Map<String, String> setCodeMap(String phoneNum, String code, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", phoneNum);
        params.put("cord", code);
        params.put("apitoken", "YOUR_API_TOKEN");
        params.put("act", "login_corde");
        params.put("secret_key", "no");
        params.put("timestamp", time);
        return params;
    }

    /**
     * Parameters signed for password login; the raw password is part of the hashed map.
     */
    public Map<String, String> setPwdMap(String userName, String pwd, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("password", pwd);
        params.put("apitoken", "YOUR_API_TOKEN");
        params.put("act", "login");
        params.put("secret_key", "no");
        params.put("timestamp", time);
        return params;
    }

    /**
     * Parameters signed for register-by-code; pwd is the generated MD5 password and ky is the key
     * mk, sent under not_type.
     */
    private Map<String, String> setRegLoginMap(String userName, String pwd, String code, String time, String ky) {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", pwd);
        params.put("code", code);
        params.put("timestamp", time);
        params.put("not_type", ky);
        params.put("act", "phone");
        params.put("client", "android");
        params.put("apitoken", "YOUR_API_TOKEN");
        return params;
    }

    /**
     * openid and headimgurl are added only when non-empty, so they drop out of the signature when
     * a platform omits them; the other keys are always present, even with a null value.
     */
    private Map<String, String> thirdLoginSign(String loginType, String uid, String openid, String nickname
            , String headimgurl, String unionGender, String timMillis) {
        Map<String, String> map = new HashMap<>();
        map.put("login_type", loginType);
        map.put("uid", uid);
        if (!TextUtils.isEmpty(openid)) {
            map.put("openid", openid);
        }
        map.put("nickname", nickname);
        if (!TextUtils.isEmpty(headimgurl)) {
            map.put("headimgurl", headimgurl);
        }
        map.put("unionGender", unionGender);
        map.put("secret_key", "no");
        map.put("timestamp", timMillis);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the Umeng SDK keep its authorization state across activity recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    //验证码倒计时
    class DownTimer extends CountDownTimer {
        // 代表要进行倒计时的总时间 countDownInterval 每次倒计时间隔的时间
        public DownTimer(long millisInFuture, long countDownInterval) {
            // Called with MAX_S and COUNT_S, so onTick runs about once a second for 60 seconds.
            super(millisInFuture, countDownInterval);
        }
        // 每执行一次。回调一次
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time is whole seconds by integer division: 59500 ms left shows 59. Each
            // tick keeps the link dimmed and disabled.
            mTvCodeTime.setText("验证码已发送，" + millisUntilFinished / 1000 + "秒后重新获取");
            mTvCodeTime.setAlpha(0.5f);
            mTvCodeTime.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the minute is up the link is re-enabled at full opacity so a new code can be
            // requested.
            mTvCodeTime.setAlpha(1.0f);
            mTvCodeTime.setEnabled(true);
            mTvCodeTime.setText("重新获取验证码");
        }
    }

    //接受的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetails(FinishAct finishs) {
        // Only a FinishAct whose isFinish is true closes the screen; other posts of the event are
        // ignored.
        if (finishs.isFinish()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng handle for this activity and drops the EventBus subscription made in
        // initViews.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }
}
