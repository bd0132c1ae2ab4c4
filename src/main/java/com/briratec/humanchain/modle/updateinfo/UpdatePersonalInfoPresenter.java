/*
 * Sends the profile edit through UserModel.updatePersonalInfo. When the JSON result has code 0,
 * the changed values are copied into the cached UserConfig user info and the activity closes. The
 * loading view is shown before the request and hidden in both the success and the error callback.
 */
package com.briratec.humanchain.modle.updateinfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.config.UserConfig;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.ToastUtils;

public class UpdatePersonalInfoPresenter  extends BasePresenter<UpdatePersonalInfoAct> {
    /**
     * nickname and introduction are final because the subscriber reads them after the response
     * arrives; an empty value leaves the matching cached field unchanged.
     */
    public void saveData(final String nickname,final String introduction,String timestamp,String sign,String access_token) {
        getView().showLoadingView();
        UserModel.updatePersonalInfo(nickname,introduction,timestamp,sign,access_token)
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String o) {
                        getView().hideLoadingView();
                        Gson gson = new Gson();
                        JsonResult jsonResult = gson.fromJson(o, JsonResult.class);
                        // Any code other than 0 keeps the screen open and shows a fixed failure
                        // toast instead of the server message.
                        if (jsonResult.getCode() == 0){
                            if (!TextUtils.isEmpty(nickname)){
                                // The new nickname is stored as the username, which the activity's
                                // onResume shows ahead of the nickname.
                                UserConfig.getInstance().getUserInfo().setUsername(nickname);
                            }
                            if (!TextUtils.isEmpty(introduction)){
                                UserConfig.getInstance().getUserInfo().setIntroduction(introduction);
                            }
                            ToastUtils.show(getView(),jsonResult.getMsg());
                            getView().finish();

                        }else {
                            ToastUtils.show(getView(),"修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoadingView();
                        // The loading view is hidden first, and then BaseSubscriber's own error
                        // handling runs.
                        super.onError(e);
                    }
                });

    }


}
