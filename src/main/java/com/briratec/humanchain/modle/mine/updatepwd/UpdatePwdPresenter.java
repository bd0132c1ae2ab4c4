/*
 * Sends the password update request for UpdatePwdAct and reacts to its result. updatePwd shows the
 * loading view, subscribes to UserModel.updatePwds, and each of the success, error and fail
 * callbacks hides that view again. On success the response string is parsed as a JsonResult. Code
 * 0 toasts success, marks the cached user as having a password and closes the screen; any other
 * code shows the server's message.
 */
package com.briratec.humanchain.modle.mine.updatepwd;

import com.google.gson.Gson;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.ToastUtil;
import com.briratec.humanchain.utils.ToastUtils;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdAct> {


    public void updatePwd(String oldPwd, String newPwd, String surePwd, String timestamp, String sign, String user_key) {
        getView().showLoadingView();
        UserModel.updatePwds(oldPwd, newPwd, surePwd, timestamp, sign, user_key)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String mo) {
                        getView().hideLoadingView();
                        JsonResult jsonResult = new Gson().fromJson(mo, JsonResult.class);
                        // Only code 0 counts as success; every other code keeps the screen open so
                        // the user can retry.
                        if (jsonResult.getCode() == 0) {
                            ToastUtil.showShort("修改成功");

                            // Setting no_password to 1 makes the next opening of UpdatePwdAct show
                            // change mode with the old-password field.
                            UserConfig.getInstance().getUserInfo().setNo_password(1);
                            getView().finish();
                        } else {
                            ToastUtils.show(getView(), jsonResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the loading view is hidden so the
                        // screen does not stay blocked.
                        super.onError(e);
                        getView().hideLoadingView();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        getView().hideLoadingView();
                    }
                });
    }
}
