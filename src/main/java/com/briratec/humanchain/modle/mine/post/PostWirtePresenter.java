/*
 * Sends a new post through UserModel.sendPost and drives the PostAct view around that one request.
 * The loading view is shown before subscribing and hidden again on every outcome: success, error
 * or fail. A success body is parsed as a JsonResult; code 0 shows its message and closes the
 * activity, and any other code only shows the message.
 */
package com.briratec.humanchain.modle.mine.post;

import com.google.gson.Gson;
import com.briratec.humanchain.entity.http.BaseSubscriber;
import com.briratec.humanchain.entity.http.JsonResult;
import com.briratec.humanchain.http.modle.UserModel;
import com.briratec.humanchain.modle.mine.PostAct;
import com.briratec.humanchain.mvp.BasePresenter;
import com.briratec.humanchain.utils.ToastUtils;

public class PostWirtePresenter extends BasePresenter<PostAct> {
    public void create(String content, String name, String img, String workID, String workName, String workImg, String time) {
        getView().showLoadingView();
        UserModel.sendPost(content, name, img, workID, workName, workImg, time).subscribe(new BaseSubscriber(getView()) {
            @Override
            public void onSuccess(String t) {
                JsonResult result = new Gson().fromJson(t, JsonResult.class);
                getView().hideLoadingView();
                // Both branches toast the server message, but only code 0 finishes the activity,
                // so a rejected post leaves the form open for another attempt.
                if (result.getCode() == 0) {
                    ToastUtils.show(getView(), result.getMsg());
                    getView().finish();
                } else {
                    ToastUtils.show(getView(), result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's handling runs first; the loading view is then hidden so
                // the screen is not left blocked after a network error.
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
