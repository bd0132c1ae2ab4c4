/*
 * Runs the sign-in screen's network flows: sending a verification code, code login, registration
 * followed by password login, password login, and third-party login. Each method shows the
 * activity's loading view, subscribes to a UserModel call, parses the JSON reply with Gson and
 * treats code 0 as success. On success it acts on SignInAct's public fields and services, such as
 * saving the user through UserConfig, switching visible views, starting the timer or finishing the
 * activity. register chains into pwdLogin, and every callback dereferences getView() without a
 * null check, so the view must still be attached when replies arrive.
 */
package com.briratec.humanchain.modle.mine.login;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.mine.logins.BindingAct;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

public class SignInPresenter extends BasePresenter<SignInAct> {


    /**
     * Requests a code for phone through the third-party send endpoint, passing loginType and
     * openId along. On code 0 it switches the screen from account entry to code entry.
     */
    public void getCode(final String phone, String loginType, String openId) {
        getView().showLoadingView();
        UserModel.thirdLoginSendCode(phone, loginType, openId).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                JsonResult result = new Gson().fromJson(t, JsonResult.class);
                if (result.getCode() == 0) {
                    // The prompt embeds the phone number, and the steps below hide the method
                    // switch, account block and main button, then show the code block, the
                    // code-login button and the back image.
                    getView().mTvCodeLoginMsg.setText("请输入" + phone + "收到的验证码");
                    getView().mTvLoginMethod.setVisibility(View.GONE);
                    getView().mLyAccountView.setVisibility(View.GONE);
                    getView().mLyCodeView.setVisibility(View.VISIBLE);
                    getView().mBtnClick.setVisibility(View.GONE);
                    getView().mBtnCodeLogin.setVisibility(View.VISIBLE);
                    getView().mImgBack.setVisibility(View.VISIBLE);
                    ToastUtils.show(getView(),"发送成功！");
                    // The activity's timer is started only after a successful send, so a failed
                    // send leaves it idle.
                    getView().timer.start();
                    // getUser() == 0 clears mIsRegister, and any other value sets it; for example,
                    // a reply with user 2 sets mIsRegister to true.
                    if (result.getUser() == 0) {
                        getView().mIsRegister = false;
                    } else {
                        getView().mIsRegister = true;
                    }
                } else {
                    // On a nonzero code the server's message is shown and the back image is
                    // hidden, so the screen stays in account-entry state.
                    ToastUtils.show(getView(),result.getMsg());
                    getView().mBtnCodeLogin.setFocusable(true);
                    getView().mImgBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The code-login button is enabled again after a network error so that another
                // request can be made.
                getView().mBtnCodeLogin.setEnabled(true);
                ToastUtil.showShort(R.string.play_error);
                getView().hideLoadingView();
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                // A failure reported by the subscriber also re-enables the code-login button,
                // after the base handling runs.
                getView().mBtnCodeLogin.setEnabled(true);
            }
        });
    }

    /**
     * Logs in with a phone number and code, passing an empty string as the last UserModel.login
     * argument. On code 0 it saves the user, asks the upload service to send local records if the
     * service is present, and closes the screen.
     */
    public void codeLogin(String phoneNum, String code, String signature, String param) {
        getView().showLoadingView();
       UserModel.login(phoneNum, code, signature, param, "").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                LoginBean loginBean = new Gson().fromJson(t, LoginBean.class);
                if (loginBean.getCode() == 0) {
                    UserConfig.getInstance().saveUser(loginBean);
                    // The upload service can be null, and in that case the upload step is skipped
                    // and login still finishes.
                    if (getView().getUploadLocalDataService() != null) {
                        getView().getUploadLocalDataService().getLocalDataReord();
                    }
                    getView().finish();
                } else {
                   ToastUtils.show(getView(),loginBean.getMsg());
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

    /**
     * UserModel.registByCode takes the password before the code, so this call reorders username,
     * code and registPassword. On code 0 it goes straight into pwdLogin, which shows its own
     * loading view again.
     */
    public void register(String username, String code, String registPassword, String registTime, String registSignature, String jsonParam) {
        getView().showLoadingView();
        UserModel.registByCode(username, registPassword, code, registTime, registSignature, jsonParam, "").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                JsonResult jsonResult = new Gson().fromJson(t, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    // The signature is SinginUtils.restuleMD5Str applied to the map from
                    // setPwdMap(username, registPassword, registTime). The arguments map by
                    // position to pwdLogin's username, code, registPassword and signature.
                    String pwdSignture = SinginUtils.restuleMD5Str(getView().setPwdMap(username, registPassword, registTime));
                    pwdLogin(username, registPassword, registTime, pwdSignture);
                } else {
                    ToastUtil.showShort(jsonResult.getMsg());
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

    /**
     * On code 0 this saves the user, tags crash reports with the user id and triggers the
     * local-data upload. It then resets playback state only if the play service exists and its
     * player is idle, and finally closes the screen.
     */
    public void pwdLogin(String username, String code, String registPassword, String signature) {
        getView().showLoadingView();
         UserModel.pwdLogin(username, code, registPassword, signature, "").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                LoginBean loginBean = new Gson().fromJson(t, LoginBean.class);
                if (loginBean.getCode() == 0) {
                    UserConfig.getInstance().saveUser(loginBean);
                    // This runs after saveUser, so UserConfig.getUserId() reads the user that was
                    // just saved.
                    CrashReport.setUserId(UserConfig.getUserId());
                    if (getView().getUploadLocalDataService() != null) {
                        getView().getUploadLocalDataService().getLocalDataReord();
                    }
                    if (getView().getPlayService() != null){
                        // The reset runs only when the player is not playing. A track that is
                        // playing is left alone, along with its stored "audioId" and "playRecord".
                        if (!getView().getPlayService().aliyunVodPlayer.isPlaying()){
                            getView().getPlayService().aliyunVodPlayer.stop();
                            // Clearing "audioId" to "" and storing a fresh, empty PlayRecordBean
                            // under "playRecord" wipes the saved playback position.
                            PreferencesUtils.putString("audioId","");
                            PlayRecordBean playRecordBean = new PlayRecordBean();
                            PreferencesUtils.putObject(getView(),"playRecord",playRecordBean);
                        }
                    }
                    getView().finish();
                } else {
                    ToastUtils.show(getView(),loginBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoadingView();
                super.onError(e);
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    //第三方登录
     public void thirdLogin(String openid, String nickName, String access_token,String unionId,
                                   final String headImgUrl, String gender, String mCity, String mProvince) {
        // Sends the third-party profile to the server. On code 0, a non-empty session id means the
        // account still needs binding, so BindingAct opens while this screen stays open. An empty
        // session id logs the user in directly.
        getView().showLoadingView();
        UserModel.thirdLogin(openid, nickName, access_token, unionId, headImgUrl, gender, mCity, mProvince).subscribe( new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                LoginBean loginBean = new Gson().fromJson(t, LoginBean.class);
                if (loginBean.getCode() == 0) {
                    if (!TextUtils.isEmpty(loginBean.getSessionid())){
                        // startActivity is the presenter's own method, and BindingAct receives the
                        // session id, a mode value of 0 and the head image URL.
                        startActivity(BindingAct.newIntent(getView(),loginBean.getSessionid(),0,headImgUrl));
                    }else {
                        UserConfig.getInstance().saveUser(loginBean);
                        if (getView().getPlayService() != null){
                            // Unlike pwdLogin, this path stops the player whether or not it is
                            // playing before it resets the stored playback record.
                            getView().getPlayService().aliyunVodPlayer.stop();
                            PreferencesUtils.putString("audioId","");
                            PlayRecordBean playRecordBean = new PlayRecordBean();
                            PreferencesUtils.putObject(getView(),"playRecord",playRecordBean);
                        }
                        getView().finish();
                    }
                } else {
                    ToastUtils.show(getView(),loginBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the base handling runs first, and then a generic error toast
                // is shown.
                super.onError(e);
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }


}
