/*
 * Runs the two login flows for AppAndH5InteractiveAct: login by verification code and login by
 * password. Each flow shows the view's loading indicator and calls UserModel. Its subscriber
 * parses the response string into a LoginBean with Gson. Response code 0 saves the user through
 * UserConfig and finishes the activity, and any other code shows the server's message. On error
 * both flows hide the loading view and show the play_error string. Password login also tags crash
 * reports with the user id, and if a play service exists it stops playback and resets the saved
 * audio state.
 */
package com.briratec.humanchain.modle.home;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.briratec.humanchain.R;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.LoginBean;
import com.briratec.humanchain.entity.PlayRecordBean;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.PreferencesUtils;
import com.briratec.humanchain.utils.ToastUtil;

public class AppAndH5InteractivePresenter extends BasePresenter<AppAndH5InteractiveAct> {
    /** 验证码登录 */
    public void codeLogin(String mobile, String code,String bandName, String bandNo) {
        getView().showLoadingView();
        // The last argument to login is always an empty string here.
        UserModel.login(mobile, code,bandName, bandNo,"").subscribe( new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String bean) {
                getView().hideLoadingView();

                LoginBean loginBean = new Gson().fromJson(bean, LoginBean.class);

                // Only code 0 counts as success, and only then does the screen close. Any other
                // code leaves the user on the screen to try again.
                if (loginBean.getCode() == 0) {
                    UserConfig.getInstance().saveUser(loginBean);
                    getView().finish();
                } else {
                    ToastUtil.showShort(loginBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, and after it the loading view
                // is hidden and a fixed message is shown.
                super.onError(e);
                getView().hideLoadingView();
                ToastUtil.showShort(R.string.play_error);
            }
        });
    }

    /** 密码登录 */
    public void pwdLogin(String mobile, String pwd,String bandName, String bandNo) {
        getView().showLoadingView();
        UserModel.pwdLogin(mobile, pwd,bandName, bandNo,"").subscribe( new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String bean) {
                getView().hideLoadingView();

                LoginBean loginBean = new Gson().fromJson(bean, LoginBean.class);

                if (loginBean.getCode() == 0) {
                    UserConfig.getInstance().saveUser(loginBean);
                    // Later Bugly crash reports carry the id that UserConfig now returns.
                    CrashReport.setUserId(UserConfig.getUserId());
                    /*--------------登录账号时如果有保存的音频则清空音频-----------*/
                    if (getView().getPlayService()!=null){
                        // Stops the player, empties the stored audioId and overwrites playRecord
                        // with a new PlayRecordBean, so no earlier audio state is left behind.
                        getView(). getPlayService().aliyunVodPlayer.stop();
                        PreferencesUtils.putString( "audioId","");
                        PlayRecordBean playRecordBean =new PlayRecordBean();
                        PreferencesUtils.putObject(getView(),"playRecord",playRecordBean);
                    }

                    // Closes the screen only after the user is saved and the audio state is reset.
                    getView().finish();
                } else {
                    ToastUtil.showShort(loginBean.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                // Unlike codeLogin, this flow hides the loading view before the base error
                // handling runs.
                getView().hideLoadingView();
                super.onError(e);
                ToastUtil.showShort(R.string.play_error);

            }
        });
    }

}
