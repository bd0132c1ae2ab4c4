/*
 * RxJava subscriber for responses already parsed as JsonResultPag. A code of 0 sends the whole
 * object, serialized back to a JSON string with Gson, and its message to the subclass's onSuccess.
 * Any other code goes to onFail, and stream errors go to HttpErrorUtils with the application
 * context.
 */
package com.briratec.humanchain.entity.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.app.App;
import com.briratec.humanchain.utils.HttpErrorUtils;

import rx.Subscriber;

public abstract class BasePagSubscriber extends Subscriber<JsonResultPag> {

    private Context context;

    /**
     * 带参数的构造函数
     */
    public BasePagSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * 对错误进行统一处理
     */
    @Override
    public void onError(Throwable e) {
        HttpErrorUtils.onError(App.getAppContext(), e);
    }

    /**
     * 处理返回结果
     */
    @Override
    public void onNext(JsonResultPag obj) {
        // Code 0 is the only success value, and the entire wrapper is re-serialized, not just a
        // data part.
        if (obj.getCode() == 0) {
            onSuccess(new Gson().toJson(obj), obj.getMsg());
        } else {
            onFail(obj.getCode(), !TextUtils.isEmpty(obj.getMsg()) ? obj.getMsg().toString() : obj.getMsg());
        }
    }

    public abstract void onSuccess(String data, String msg);

    /**
     * 相应失败返回的错误码
     */
    public void onFail(int errorid, String errorMsg) {
        // Reports through the context passed at construction, while onError uses the application
        // context instead.
        HttpErrorUtils.onFail(context, errorid, errorMsg);
    }
}
