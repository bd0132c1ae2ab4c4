package com.briratec.humanchain.modle.mine.logins;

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
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.SinginUtils;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

/**
 * Presenter for SignInAct. Each request shows the loading view, then treats a response code of 0
 * as success and shows the server message for any other code.
 */
public class SignInPresenter extends BasePresenter<SignInAct> {

    /**
     * Sends the SMS code for the code login. On success the screen switches from account entry to
     * code entry and the countdown starts; the response's user flag decides whether the code step
     * logs in or registers.
     */
    public void getCode(final String phone, String timestamp, String signature) {
        // The loading view is hidden in onSuccess and onError; onFail only enables the code button
        // again.
        getView().showLoadingView();
        UserModel.thirdLoginSendCode(phone, timestamp, signature).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                JsonResult result = new Gson().fromJson(t, JsonResult.class);
                if (result.getCode() == 0) {
                    // The prompt repeats the number the code was sent to.
                    getView().mTvCodeLoginMsg.setText("请输入" + phone + "收到的验证码");
                    getView().mTvLoginMethod.setVisibility(View.GONE);
                    getView().mLyAccountView.setVisibility(View.GONE);
                    getView().mLyCodeView.setVisibility(View.VISIBLE);
                    getView().mBtnClick.setVisibility(View.GONE);
                    getView().mBtnCodeLogin.setVisibility(View.VISIBLE);
                    getView().mImgBack.setVisibility(View.VISIBLE);
                    ToastUtils.show(getView(), "发送成功！");
                    // The countdown starts only after a successful send.
                    getView().timer.start();
                    // A user flag of 0 means the phone has no account, so the code step registers
                    // instead of logging in.
                    if (result.getUser() == 0) {
                        getView().mIsRegister = false;
                    } else {
                        getView().mIsRegister = true;
                    }
                } else {
                    ToastUtils.show(getView(), result.getMsg());
                    // A refused send hides the back arrow, leaving the account entry in place.
                    getView().mBtnCodeLogin.setFocusable(true);
                    getView().mImgBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Enabled again after an error or a failure, so the user can retry the send.
                getView().mBtnCodeLogin.setEnabled(true);
                ToastUtil.showShort(R.string.play_error);
                getView().hideLoadingView();
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                getView().mBtnCodeLogin.setEnabled(true);
            }
        });
    }

    /**
     * Logs in an existing account with the SMS code.
     */
    public void codeLogin(String phoneNum, String code, String timestamp, String signature) {
        getView().showLoadingView();
        UserModel.login(phoneNum, code, timestamp, signature, "").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                // Code 0 is success. Any other code shows the server message and keeps this screen
                // open.
                LoginBean loginBean = new Gson().fromJson(t, LoginBean.class);
                if (loginBean.getCode() == 0) {
                    // The user is saved before the local data upload starts, so the upload runs as
                    // the logged-in user.
                    UserConfig.getInstance().saveUser(loginBean);
                    // When the upload service is not bound, the login goes ahead and no local data
                    // is uploaded.
                    if (getView().getUploadLocalDataService() != null) {
                        getView().getUploadLocalDataService().getLocalDataReord();
                        getView().getUploadLocalDataService().getLoacalReadTime();
                    }
                    // Only a successful login closes the screen.
                    getView().finish();
                } else {
                    ToastUtils.show(getView(), loginBean.getMsg());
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
     * Registers a new account with the SMS code and the client-derived password, then logs in
     * with that password. secret goes to the server as the not_type field.
     */
    public void register(final String phone, String code, final String password, final String timestamp,
                         String signature, String secret) {
        getView().showLoadingView();
        // registByCode takes the password before the code.
        UserModel.registByCode(phone, password, code, timestamp, signature, secret, "").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                JsonResult jsonResult = new Gson().fromJson(t, JsonResult.class);
                if (jsonResult.getCode() == 0) {
                    // The login sign is built from the same phone, password and timestamp that
                    // were sent for registration.
                    String pwdSignature = SinginUtils.restuleMD5Str(getView().setPwdMap(phone, password, timestamp));
                    // A failed login here leaves the account registered, and the user stays on
                    // this screen with the server message.
                    pwdLogin(phone, password, timestamp, pwdSignature, true);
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
     * 密码登录
     *
     * @param isRegister true when this login follows a registration by code (register passes
     *                   true); the screen's password login passes false. The login itself is the
     *                   same either way.
     */
    public void pwdLogin(String phone, String password, String timestamp, String signature, boolean isRegister) {
        // The same request serves both the screen's password login and the login after
        // registration; isRegister does not change it.
        getView().showLoadingView();
        UserModel.pwdLogin(phone, password, timestamp, signature, "").subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                LoginBean loginBean = new Gson().fromJson(t, LoginBean.class);
                if (loginBean.getCode() == 0) {
                    UserConfig.getInstance().saveUser(loginBean);
                    // Tagged after saveUser, so the crash reporter reads the stored id.
                    CrashReport.setUserId(UserConfig.getUserId());
                    // The upload starts only after saveUser and the crash tag, so it sees the new
                    // user.
                    if (getView().getUploadLocalDataService() != null) {
                        getView().getUploadLocalDataService().getLocalDataReord();
                        getView().getUploadLocalDataService().getLoacalReadTime();
                    }
                    if (getView().getPlayService() != null) {
                        // Playback is stopped and the saved audio id and play record reset only
                        // when nothing is playing; audio that is playing keeps going.
                        if (!getView().getPlayService().aliyunVodPlayer.isPlaying()) {
                            getView().getPlayService().aliyunVodPlayer.stop();
                            PreferencesUtils.putString("audioId", "");
                            PlayRecordBean playRecordBean = new PlayRecordBean();
                            PreferencesUtils.putObject(getView(), "playRecord", playRecordBean);
                        }
                    }
                    getView().finish();
                } else {
                    ToastUtils.show(getView(), loginBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Here the loading view is hidden before the base handling runs, and the toast
                // follows.
                getView().hideLoadingView();
                super.onError(e);
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /**
     * 第三方登录. A non-empty session id in the response means the account still has to be bound
     * to a phone, so the binding screen opens and this screen stays; without one the user is
     * logged in directly.
     */
    public void thirdLogin(String loginType, String uid, String openid, String nickname,
                           final String headImgUrl, String unionGender, String timestamp, String signature) {
        getView().showLoadingView();
        UserModel.thirdLogin(loginType, uid, openid, nickname, headImgUrl, unionGender, timestamp, signature).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                getView().hideLoadingView();
                LoginBean loginBean = new Gson().fromJson(t, LoginBean.class);
                if (loginBean.getCode() == 0) {
                    // Code 0 with a session id still needs binding: the user is not saved on this
                    // path, and BindingAct opens over this screen.
                    if (!TextUtils.isEmpty(loginBean.getSessionid())) {
                        // The avatar url is passed on with the session id.
                        getView().startActivity(BindingAct.newIntent(getView(), loginBean.getSessionid(), 0, headImgUrl));
                    } else {
                        // Unlike pwdLogin, this path neither tags the crash reporter nor starts
                        // the local data upload.
                        UserConfig.getInstance().saveUser(loginBean);
                        if (getView().getPlayService() != null) {
                            // Unlike pwdLogin, playback is stopped and the play state cleared even
                            // while audio is playing.
                            getView().getPlayService().aliyunVodPlayer.stop();
                            PreferencesUtils.putString("audioId", "");
                            PlayRecordBean playRecordBean = new PlayRecordBean();
                            PreferencesUtils.putObject(getView(), "playRecord", playRecordBean);
                        }
                        // The screen closes only on a direct login, never on the binding path.
                        getView().finish();
                    }
                } else {
                    ToastUtils.show(getView(), loginBean.getMsg());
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
}
