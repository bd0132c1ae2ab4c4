/*
 * Drives a three-step password reset for ResetPwdAct and then logs the user in. getCode requests a
 * verification code and, on success, starts the activity's timer and moves from the account panel
 * to the code panel. checkCode validates the code and moves to the new-password panel. updatePwd
 * sets the password and, on success, signs a login request and chains into pwdLogin. Each call
 * shows the loading view first, hides it in each handler it overrides, parses the server's JSON
 * and treats code 0 as success, writing directly to the activity's bound view fields.
 */
package com.briratec.humanchain.modle.mine.logins;

import android.view.View;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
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

public class ResetPwdPresenter extends BasePresenter<ResetPwdAct> {
    /**
     * Every failure path below re-enables the code-timer view and makes it focusable again so the
     * user can request another code.
     */
    public void getCode(String phone,String timestamp,String sign) {
        getView().showLoadingView();
        UserModel.getCode(phone,timestamp,sign)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        JsonResult jsonResult = gson.fromJson(data, JsonResult.class);
                        // Code 0 is success; any other code shows the server's msg and leaves the
                        // account panel in place.
                        if (jsonResult.getCode() == 0) {
                            // The countdown starts first, then the panels switch: only the code
                            // panel and the Next button stay visible, with the back arrow shown so
                            // the user can return to the account step.
                            getView().timer.start();
                            getView().mLyAccountView.setVisibility(View.GONE);
                            getView().mLyCodeView.setVisibility(View.VISIBLE);
                            getView().mLyPwdView.setVisibility(View.GONE);
                            getView().mTvMsg.setText("请输入" + phone + "收到的验证码");
                            getView().mBtnGetCode.setVisibility(View.GONE);
                            getView().mBtnNext.setVisibility(View.VISIBLE);
                            getView().mBtnFinish.setVisibility(View.GONE);
                            getView().mImgBack.setVisibility(View.VISIBLE);
                            ToastUtils.show(getView(),"发送成功");
                        } else {
                            ToastUtils.show(getView(), jsonResult.getMsg());
                            getView().mTvGetCode.setEnabled(true);
                            getView().mTvGetCode.setFocusable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the view is restored, so the base subscriber's
                        // own error handling happens first.
                        super.onError(e);
                        getView().mTvGetCode.setEnabled(true);
                        getView().mTvGetCode.setFocusable(true);
                        getView().hideLoadingView();
                        ToastUtil.showShort(R.string.play_error);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        getView().mTvGetCode.setEnabled(true);
                        getView().mTvGetCode.setFocusable(true);
                        getView().hideLoadingView();
                    }
                });
    }
    /**
     * On success this hides both the code panel and the back arrow, so the password panel offers
     * only Finish; a non-zero code just shows the message and leaves the code panel for another
     * attempt.
     */
    public void checkCode(String phone,String code,String timestamp,String sign) {
        getView().showLoadingView();
        UserModel.checkCode(phone,code,timestamp,sign)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        JsonResult jsonResult = gson.fromJson(data, JsonResult.class);
                        if (jsonResult.getCode() == 0) {
                            getView().mLyAccountView.setVisibility(View.GONE);
                            getView().mLyCodeView.setVisibility(View.GONE);
                            getView().mLyPwdView.setVisibility(View.VISIBLE);
                            getView().mTvMsg.setText("请输入新的密码");
                            getView().mBtnGetCode.setVisibility(View.GONE);
                            getView().mBtnNext.setVisibility(View.GONE);
                            getView().mBtnFinish.setVisibility(View.VISIBLE);
                            getView().mImgBack.setVisibility(View.GONE);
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
     * Argument order differs from getCode: sign comes before timestamp here, and key is handed to
     * UserModel.updatePwd unchanged.
     */
    public void updatePwd(String phone,String password,String code,String sign,String timestamp,String key) {
        getView().showLoadingView();
        UserModel.updatePwd(phone,password,code,sign,timestamp,key)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        JsonResult jsonResult = gson.fromJson(data, JsonResult.class);
                        if (jsonResult.getCode() == 0) {
                            // The login signature is rebuilt from the phone, the new password and
                            // the same timestamp, using the map from SignInAct's static
                            // mActivitys, so that instance must be set; the resulting MD5 string
                            // becomes pwdLogin's fourth argument.
                            String signNew= SinginUtils.restuleMD5Str(SignInAct.mActivitys.setPwdMap(phone,password,timestamp));
                            pwdLogin(phone, password,timestamp,signNew);
                        } else {
                            // A rejected update shows the server's msg and keeps the password
                            // panel so the user can retry.
                            ToastUtils.show(getView(), jsonResult.getMsg());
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
                        ToastUtil.showShort(R.string.play_error);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        getView().hideLoadingView();
                        getView().mTvGetCode.setEnabled(true);
                        getView().mTvGetCode.setFocusable(true);
                    }
                });
    }

    /**
     * The fourth parameter, despite its name, carries the request signature when called from
     * updatePwd, and an empty string is always passed as the last argument to UserModel.pwdLogin.
     */
    public void pwdLogin(String phone, String password,String timestamp,String code) {
        getView().showLoadingView();
        UserModel.pwdLogin(phone, password,timestamp,code,"")
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        LoginBean jsonResult = gson.fromJson(data, LoginBean.class);
                        if (jsonResult.getCode() == 0) {
                            // The user is saved before the crash reporter is tagged, so
                            // UserConfig.getUserId already returns the newly logged-in id.
                            UserConfig.getInstance().saveUser(jsonResult);
                            CrashReport.setUserId(UserConfig.getUserId());
                            // Playback state is reset only when a play service exists and its
                            // player is not playing; a player that is currently playing is left
                            // untouched.
                            if (null != getView().getPlayService() && !getView().getPlayService().aliyunVodPlayer.isPlaying()) {
                                getView().getPlayService().aliyunVodPlayer.stop();//停掉
                                PreferencesUtils.putString("audioId", "");
                                PlayRecordBean playRecord = new PlayRecordBean();
                                // An empty PlayRecordBean overwrites any stored play record,
                                // pairing with the cleared audio id above.
                                PreferencesUtils.putObject(getView(), "playRecord", playRecord);
                            }
                            //通知登录页面退出
                            EventBus.getDefault().post(new FinishAct(true));
                            // The activity finishes only on a successful login; a non-zero code
                            // keeps this screen open with the server's message.
                            getView().finish();
                        } else {
                            ToastUtils.show(getView(), jsonResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the loading view is hidden before super.onError, the reverse of the
                        // order in the other handlers.
                        getView().hideLoadingView();
                        super.onError(e);
                        ToastUtil.showShort(R.string.play_error);
                    }
                });
    }

}
