/*
 * Runs the network steps behind BindingSendCodeAct: getCode requests an SMS code and starts the
 * view's countdown, and codeLogin logs in with that code. register creates an account and then
 * chains into pwdLogin with a freshly built sign. Each method shows the view's loading indicator
 * before calling UserModel and hides it in the callbacks. It parses the string result with Gson,
 * treats code 0 as success and otherwise shows the server message. Successful logins store the
 * user through UserConfig and post FinishAct(true) on EventBus. The presenter reaches directly
 * into the view's timer and mTvGetCode fields, so those must be bound before any response arrives.
 */
package com.briratec.humanchain.modle.mine.logins;

import com.google.gson.Gson;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.eventbus.FinishAct;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BindingSendCodePresenter extends BasePresenter<BindingSendCodeAct> {

    public void codeLogin(String phone, String code, String timestamp, String sigh, String sessionId) {
        getView().showLoadingView();
        // The response arrives as a raw JSON string, and the view is handed to BaseSubscriber,
        // whose onError runs before the local handling below.
        UserModel.login(phone, code,timestamp,sigh,sessionId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().hideLoadingView();
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                if (bean.getCode() == 0) {
                    UserConfig.getInstance().saveUser(bean);
                    if (bean.getUser()==0){
                        EventBus.getDefault().post(new FinishAct(true));
                    }
                    EventBus.getDefault().post(new FinishAct(true));
                } else {
                    ToastUtils.show(getView(), bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                // The same fixed message is shown for every transport error; the Throwable itself
                // is not inspected here.
                ToastUtils.show(getView(), "登录失败！");
            }
        });
    }

    public void getCode(String phone, String timestamp, String sign) {
        getView().showLoadingView();
        UserModel.thirdLoginSendCode(phone, timestamp, sign).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().hideLoadingView();
                JsonResult sendCodeBean = new Gson().fromJson(result, JsonResult.class);
                if (sendCodeBean.getCode()==0) {
                    ToastUtil.showShort("发送成功！");
                    // timer is read from the view when the response arrives, so it must already
                    // exist on the view by then.
                    getView().timer.start();
                } else {
                    ToastUtil.showShort(sendCodeBean.getMsg());
                    // On a rejected request the get-code view is made clickable and focusable
                    // again so the user can retry.
                    getView().mTvGetCode.setEnabled(true);
                    getView().mTvGetCode.setFocusable(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    public void register(String phone, String code, String pwd, String timestamp, String extra, String extraSign, String sessionId) {
        getView().showLoadingView();
        // registByCode takes the password before the code, the reverse of this method's parameter
        // order.
        UserModel.registByCode(phone, pwd,code,timestamp,extra,extraSign,sessionId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().hideLoadingView();
                JsonResult registerBean = new Gson().fromJson(result, JsonResult .class);
                if (registerBean.getCode()==0) {
                    // The login sign is built from the view's setPwdMap with the same phone,
                    // password and timestamp used for registration, and the same sessionId is
                    // passed on, so the follow-up login reuses those values rather than taking a
                    // new timestamp.
                    String sign = SinginUtils.restuleMD5Str(getView().setPwdMap(phone, pwd, timestamp));
                    pwdLogin(phone,pwd,timestamp,sign,sessionId);

                } else {
                    ToastUtil.showShort(registerBean.getMsg());
                    getView().mTvGetCode.setEnabled(true);
                    getView().mTvGetCode.setFocusable(true);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoadingView();
                getView().mTvGetCode.setEnabled(true);
                getView().mTvGetCode.setFocusable(true);
            }

            @Override
            public void onFail(int code, String message) {
                // onFail covers responses BaseSubscriber treats as failures; like onError, it only
                // restores the get-code view after the parent handling.
                super.onFail(code, message);
                getView().mTvGetCode.setEnabled(true);
                getView().mTvGetCode.setFocusable(true);
            }
        });
    }

    /**
     * 密码登录
     */
    public void pwdLogin(String phone, String pwd, String timestamp, String sign, String session_id) {
        getView().showLoadingView();
        UserModel.pwdLogin(phone, pwd,timestamp,sign,session_id).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().hideLoadingView();
                LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                if (bean.getCode() == 0) {
                    UserConfig.getInstance().saveUser(bean);
                    // Only when a play service is present is playback stopped, the stored audioId
                    // emptied and playRecord replaced by a new empty PlayRecordBean.
                    if (getView().getPlayService() != null) {
                        getView().getPlayService().aliyunVodPlayer.stop();
                        PreferencesUtils.putString("audioId", "");
                        PlayRecordBean playRecordBean1=new PlayRecordBean();
                        PreferencesUtils.putObject(getView(), "playRecord", playRecordBean1);
                    }

                    EventBus.getDefault().post(new FinishAct(true));

                } else {
                    ToastUtils.show(getView(), bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Here the loading view is hidden before the parent onError runs, the opposite
                // order from codeLogin.
                getView().hideLoadingView();
                super.onError(e);
                ToastUtils.show(getView(), "登录失败！");
            }
        });
    }

}
