/*
 * Login screen activity offering SMS-code login, password login by phone number or email, and
 * third-party login through QQ, WeChat and Sina via the UMShareAPI SDK. Each submit click
 * validates the input, builds a parameter map, turns it into a signature string with SinginUtils,
 * and passes the values and signature to SignInPresenter, which makes the requests. The
 * isCodeLogin flag decides whether the shared account field and main button request a code or do a
 * password login. mPhoneNum carries the number from the code request to the later code-login or
 * register step. Third-party results reach authListener only because onActivityResult forwards
 * them to UMShareAPI, and a FinishAct event on EventBus can close the screen.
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.briratec.humanchain.R;
import com.briratec.humanchain.base.RxBaseActivity;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.modle.mine.PrivacyAndUseClauseAct;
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
    @BindView(R.id.et_phone)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_wechat_login)
    ImageView mBtnWechatLogin;
    @BindView(R.id.btn_qq_login)
    ImageView mBtnQQLogin;
    @BindView(R.id.btn_sina_login)
    ImageView mBtnSinaLogin;
    @BindView(R.id.ly_pwd_login_show)
    LinearLayout mLyPwdLoginShow;
    @BindView(R.id.btn_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_change_login_method)
    TextView mTvLoginMethod;
    @BindView(R.id.tv_code_login_msg)
    TextView mTvCodeLoginMsg;
    @BindView(R.id.ly_account_view)
    LinearLayout mLyAccountView;
    @BindView(R.id.ly_code_view)
    LinearLayout mLyCodeView;
    @BindView(R.id.btn_button)
    TextView mBtnClick;
    @BindView(R.id.btn_code_button)
    TextView mBtnCodeLogin;
    @BindView(R.id.tv_code_time)
    TextView mTvCodeTime;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Static reference to the most recently initialised instance, assigned in initViews so other
     * code can reach this screen without passing it around.
     */
    public static SignInAct mActivitys;
    /**
     * Starts true, so the screen first opens in SMS-code mode. The change-login-method link flips
     * it, and checkIsCodeLogin redraws the views to match.
     */
    boolean isCodeLogin = true;
    /**
     * Chooses what the code-submit button does: true sends a code login, false registers with a
     * password derived from the phone number. Nothing in this class sets it to true.
     */
    boolean mIsRegister = false;
    /**
     * Public so code outside the activity can reach it. Its ticks drive the label of the
     * resend-code view.
     */
    public DownTimer timer;
    /**
     * Phone number captured when a code is requested, so the later code-login or register request
     * uses that number even if the field has changed since.
     */
    String mPhoneNum;
    /**
     * Countdown length of 60 000 ms (60 seconds), ticking every 1000 ms, so the resend label
     * counts down roughly once per second.
     */
    private static final int MAX_S = 1000 * 60;
    private static final int COUNT_S = 1000;
    @Override
    public int getLayoutId() {
        // The immersion bar is set up here, as a side effect of fetching the layout id, before the
        // layout resource is handed back.
        initImmersionBar();
        return R.layout.layout_sign_in;
    }

    @Override
    public void initToolBar() {

    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar2(mToolbar, android.R.color.white,true);
        // Registration here is paired with the unregister in onDestroy.
        mActivitys = this;
        EventBus.getDefault().register(this);
        // Runs before the TextWatchers below are attached, so clearing the fields here does not
        // change button state. The explicit disabling further down covers that instead.
        checkIsCodeLogin();
        timer = new DownTimer(MAX_S, COUNT_S);
        // Each login button is shown and enabled only when its app is detected. Otherwise it is
        // hidden, disabled and given the normal icon, so a click cannot start an auth flow with no
        // app to handle it.
        boolean weixinAvilible = CheckThirdAppUtil.isWeixinAvilible(this);
        boolean isQQInstalled = CheckThirdAppUtil.isInstalled(this,"com.tencent.mobileqq");//检测是否安装qq
        boolean isSinaInstalled = CheckThirdAppUtil.isInstalled(this, "com.sina.weibo");//检测是否安装sina
        if (weixinAvilible) {
            mBtnWechatLogin.setVisibility(View.VISIBLE);
            mBtnWechatLogin.setImageResource(R.mipmap.ic_wechat_login_2);
            mBtnWechatLogin.setEnabled(true);
        } else {
            mBtnWechatLogin.setVisibility(View.GONE);
            mBtnWechatLogin.setImageResource(R.mipmap.ic_wechat_login_normal_2);
            mBtnWechatLogin.setEnabled(false);
        }
        if (isQQInstalled){
            mBtnQQLogin.setVisibility(View.VISIBLE);
            mBtnQQLogin.setImageResource(R.mipmap.ic_qq_login_2);
            mBtnQQLogin.setEnabled(true);
        } else {
            mBtnQQLogin.setVisibility(View.GONE);
            mBtnQQLogin.setImageResource(R.mipmap.ic_qq_login_normal_2);
            mBtnQQLogin.setEnabled(false);
        }
        if (isSinaInstalled){
            mBtnSinaLogin.setVisibility(View.VISIBLE);
            mBtnSinaLogin.setImageResource(R.mipmap.ic_sina_login_2);
            mBtnSinaLogin.setEnabled(true);
        } else {
            mBtnSinaLogin.setVisibility(View.GONE);
            mBtnSinaLogin.setImageResource(R.mipmap.ic_sina_login_normal_2);
            mBtnSinaLogin.setEnabled(false);
        }
        // Both the main button and the resend label start half-transparent and disabled, because
        // the account field is empty at this point.
        mBtnClick.setAlpha(0.5f);
        mBtnClick.setEnabled(false);
        mTvCodeTime.setAlpha(0.5f);
        mTvCodeTime.setEnabled(false);
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The main button is enabled as soon as the account field holds any character,
                // even whitespace. Real validation only happens on click, after trimming.
                if (s.toString().length() > 0) {
                    mBtnClick.setAlpha(1);
                    mBtnClick.setEnabled(true);
                } else {
                    mBtnClick.setAlpha(0.5f);
                    mBtnClick.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the code-submit button: any text in the code field enables it, and
                // an empty field disables it again.
                if (s.toString().length() > 0) {
                    mBtnCodeLogin.setAlpha(1);
                    mBtnCodeLogin.setEnabled(true);
                } else {
                    mBtnCodeLogin.setAlpha(0.5f);
                    mBtnCodeLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Switches the shared account field and main button between code mode (password row and
     * forgot-password link hidden, button requests a code) and password mode (both shown, button
     * logs in). All three inputs are cleared at the end. After initViews, clearing mEtAccount
     * fires its TextWatcher and disables the main button again.
     */
    private void checkIsCodeLogin(){
        if (isCodeLogin) {
            mEtAccount.setHint("手机号码");
            mLyPwdLoginShow.setVisibility(View.GONE);
            mTvLoginMethod.setText("账号密码登录");
            mBtnClick.setText("获取验证码");
            mTvForgetPwd.setVisibility(View.GONE);
            mTvCodeLoginMsg.setText("验证即登录，未注册则自动创建新账号");
        } else {
            mEtAccount.setHint("手机号码");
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

    /**
     * Receives third-party profile data from UMShareAPI, builds a signed request from it and hands
     * it to the presenter's thirdLogin. Errors and cancellation only show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // openid is read under the same key for every platform, but the uid key depends on the
            // platform: QQ reads "unionid", WeChat and Sina read "uid".
            String openid = data.get("openid");
            String headImgUrl = data.get("iconurl");//头像地址
            String gender = data.get("gender");//用户性别 "0"=男，其余为女
            String nickname = data.get("name");//用户昵称
            String uid = "";
            String loginType = "";
            String unionGender = "";
            // For any platform other than these three, uid and loginType stay empty strings and
            // are still sent.
            switch (platform){
                case QQ:
                    uid = data.get("unionid");//登录的用户第三方id
                    loginType = "qq";   //登录方式
                    break;
                case WEIXIN:
                    uid = data.get("uid");//登录的用户第三方id
                    loginType = "weixin";   //登录方式
                    break;
                case SINA:
                    uid = data.get("uid");//登录的用户第三方id
                    loginType = "xinlang";   //登录方式
                    break;
            }

            // Any value other than "0", including a missing gender, maps to the second label.
            unionGender =  "0".equals(gender) ? "男" :"女";
            // 当前时间加5分钟，单位为秒
            String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);
            // The same timestamp goes into the signed map and the request, so both describe the
            // same values.
            Map<String, String>  maps =thirdLoginSign(loginType,uid,openid,nickname,headImgUrl,unionGender,timestamp);
            String restule = SinginUtils.restuleMD5Str(maps);
            getPresenter().thirdLogin(loginType,uid,openid,nickname,headImgUrl,unionGender,timestamp,restule);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showShort("失败："+t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShort("已取消");
        }
    };

    /**
     * One handler for every clickable view. The timestamp and the trimmed account text are
     * computed once at the top and used by whichever branch runs.
     */
    @OnClick({R.id.btn_button,R.id.tv_change_login_method, R.id.img_cancle,R.id.btn_sina_login,
            R.id.btn_code_button,R.id.tv_code_time, R.id.btn_wechat_login,R.id.tv_user_rule,
            R.id.btn_back,R.id.btn_qq_login,R.id.tv_private_rule,R.id.btn_forget_pwd})
    void onClick(View view) {
        // 当前时间加5分钟，单位为秒
        String timestamp = String.valueOf((DateUtils.getTimes() + 300000L) / 1000L);
        String userName = mEtAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.img_cancle:
                finish();

                break;
            case R.id.tv_change_login_method:
                // Flips the mode; checkIsCodeLogin then redraws the views and clears every input.
                if (isCodeLogin){
                    isCodeLogin = false;
                }else {
                    isCodeLogin = true;
                }
                checkIsCodeLogin();

                break;
            case R.id.btn_back:
                // Returns from the code-entry view to the account view: the account field is
                // cleared, the main button is shown and the code button hidden. mTvLoginMethod is
                // hidden and then shown again, so it ends up visible.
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
            case R.id.btn_qq_login:
                // isFastClick guards each third-party button, so repeated taps do not start
                // several auth requests at once.
                if (!DoubleClickUtils.isFastClick()){
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.btn_wechat_login:
                if (!DoubleClickUtils.isFastClick()){
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.btn_sina_login:
                if (!DoubleClickUtils.isFastClick()){
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                }
                break;
            case R.id.btn_button:
                String pwd = mEtPwd.getText().toString().trim();
                // An empty account is rejected in both modes before any format check runs.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showShort("手机号不能为空");
                    return;
                }
                if (isCodeLogin) {
                    MobclickAgent.onEvent(this, "发送验证码");
                    // Code mode accepts only a value that passes the mobile check and does not
                    // also pass the email check.
                    if (!CheckMobileAndEmail.isMobileNO(userName) || CheckMobileAndEmail.isEmail(userName)) {
                        ToastUtil.showShort("手机号格式不正确");
                        return;
                    }
                    mPhoneNum = userName;
                    // This signature is built from the map after SinginUtils.orderByNum, while the
                    // password, code-login and register signatures pass their maps straight to
                    // restuleMD5Str.
                    getPresenter().getCode(userName,timestamp,SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setCodeMap(userName,timestamp))));
                } else {
                    // Password mode picks the check by content: an all-digit account must be a
                    // valid mobile number, anything else must be a valid email.
                    if(CheckMobileAndEmail.isNumeric(userName)){
                        if (!CheckMobileAndEmail.isMobileNO(userName)) {
                            ToastUtil.showShort("手机号格式不正确");
                            return;
                        }
                    }else {
                        if(!CheckMobileAndEmail.isEmail(userName)){
                            ToastUtil.showShort("邮箱格式不正确！");
                            return;
                        }
                    }
                    // Length bounds are inclusive: 6 and 16 characters pass, 5 and 17 are
                    // rejected.
                    if (pwd.length() < 6|| pwd.length() > 16) {
                        ToastUtil.showShort("请输入6-16位的密码");
                        return;
                    }
                    getPresenter().pwdLogin(userName,pwd,timestamp,SinginUtils.restuleMD5Str(setPwdMap(userName,pwd,timestamp)),false );
                }
                break;
            case R.id.btn_code_button:
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("验证码不能为空");
                    return;
                }
                // Both branches use mPhoneNum, which is only set by a code request (the main
                // button in code mode or the resend label), not by the current field contents.
                if (mIsRegister) {
                    getPresenter().codeLogin(mPhoneNum,code,timestamp,SinginUtils.restuleMD5Str(setCodeMap(mPhoneNum,code,timestamp)));
                } else {
                    // For registration the client derives the secret by hashing a constant plus
                    // the timestamp, then derives the password by hashing the phone number plus
                    // that secret. The same secret is also sent as not_type inside the signed map.
                    String secret = SinginUtils.md5("YOUR_SECRET_KEY"+timestamp);
                    String password = SinginUtils.md5(mPhoneNum + secret);
                    String order = SinginUtils.restuleMD5Str(setRegLoginMap(mPhoneNum,password, code, timestamp,secret));
                    getPresenter().register(mPhoneNum,code,password,timestamp, order,secret);
                }
                break;
            // The resend label repeats the code-request path of the main button, with the same
            // format check, and refreshes mPhoneNum.
            case R.id.tv_code_time:
                MobclickAgent.onEvent(this, "发送验证码");
                if (!CheckMobileAndEmail.isMobileNO(userName) || CheckMobileAndEmail.isEmail(userName)) {
                    ToastUtil.showShort("手机号格式不正确");
                    return;
                }
                mPhoneNum = userName;
                getPresenter().getCode(userName,timestamp,SinginUtils.restuleMD5Str(SinginUtils.orderByNum(setCodeMap(userName,timestamp))));
                break;
            case R.id.btn_forget_pwd:
                startActivity(ResetPwdAct.newIntent(this));
                break;

            case R.id.tv_user_rule:
                startActivity(PrivacyAndUseClauseAct.Companion.newIntent(this,0));
                break;
            case R.id.tv_private_rule:
                startActivity(PrivacyAndUseClauseAct.Companion.newIntent(this,1));
                break;
        }
    }



    /**
     * UMShareAPI must see activity results, or the third-party auth flow never reaches
     * authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //手机验证码
    private Map<String, String> setCodeMap(String phone, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("timestamp", timestamp);
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    //手机验证码登录
    private Map<String, String> setCodeMap(String phone, String code, String timestamp) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", phone);
        map.put("cord", code);
        map.put("apitoken", "YOUR_API_TOKEN");
        map.put("act", "login_corde");
        map.put("secret_key", "no");
        map.put("timestamp", timestamp);
        return map;
    }
    /*密码登录接口*/
    public Map<String, String> setPwdMap(String userName, String password, String timestamp) {

        Map<String, String> maps = new HashMap<>();
        maps.put("user_name", userName);
        maps.put("password", password);
        maps.put("apitoken", "YOUR_API_TOKEN");
        maps.put("act", "login");
        maps.put("secret_key", "no");
        maps.put("timestamp", timestamp);
        return maps;
    }
    //注册登陆参数
    private Map<String, String> setRegLoginMap(String username, String password, String code, String timestamp, String notType) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);  //手机号
        map.put("password", password);
        map.put("code", code);
        map.put("timestamp", timestamp);
        map.put("not_type", notType);
        map.put("act", "phone");
        map.put("client", "android");
        map.put("apitoken", "YOUR_API_TOKEN");
        return map;
    }

    //第三方登录参数
    private Map<String, String> thirdLoginSign(String loginType, String uid, String userid, String nickname, String headimgurl,String gender,String timestamp) {

        Map<String, String> map = new HashMap<>();
        map.put("login_type", loginType);  //分类
        map.put("uid",uid);
        if (!TextUtils.isEmpty(userid)){
            map.put("openid",userid);
        }
        map.put("nickname",nickname);
        if (!TextUtils.isEmpty(headimgurl)) {
            map.put("headimgurl",headimgurl);
        }
        map.put("unionGender",gender);
        map.put("secret_key","no");
        map.put("timestamp",timestamp);
        map.put("apitoken","YOUR_API_TOKEN");
        return map;
    }


    /**
     * Lets UMShareAPI save its own state, so an auth flow that outlives a recreation of this
     * activity can resume.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI and removes the EventBus registration made in initViews, so a
        // destroyed instance no longer receives FinishAct events.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The activity finishes only when the event's isFinish() is true;
     * other FinishAct events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetails(FinishAct finishAct) {
        if (finishAct.isFinish()) {
            finish();

        }
    }


    /**
     * Countdown for the resend-code label: while it runs, each tick keeps the label disabled and
     * shows the whole seconds left; when it ends, the label is re-enabled as a resend link.
     */
    class DownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59 999 ms remaining is shown as 59.
            mTvCodeTime.setText("验证码已发送，" + millisUntilFinished / 1000 + "秒后重新获取");
            mTvCodeTime.setAlpha(0.5f);
            mTvCodeTime.setEnabled(false);
        }

        @Override
        public void onFinish() {
            mTvCodeTime.setAlpha(1);
            mTvCodeTime.setEnabled(true);
            mTvCodeTime.setText("重新获取验证码");
        }
    }

    /**
     * Builds the explicit intent that other screens use to open this activity.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SignInAct.class);
    }
}
