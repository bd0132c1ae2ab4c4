/*
 * RxJava subscriber that parses each emitted String into a JsonResult. When the code is 0, it
 * re-serializes the data field to JSON and passes it to onSuccess. Any other code calls onFail
 * with the code and a message, and stream errors go to HttpErrorUtils with the application
 * context.
 */
package com.briratec.humanchain.entity.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.app.App;
import com.briratec.humanchain.utils.HttpErrorUtils;

import rx.Subscriber;

/**
 * json数据里面的data为对象类型
 */
public abstract class BeanSubscriber extends Subscriber<String> {

    private Context context;

    /**
     * 带参数的构造函数
     */
    public BeanSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * 请求开始，显示一个ProgressDialog
     */
    public void onDialog(String message) {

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
    public void onNext(String json) {
        JsonResult result = null;
        Gson gson = new Gson();
        // Every call builds its own Gson instances for the parse and the re-serialize.
        result = gson.fromJson(json, JsonResult.class);
        if (result.getCode() == 0) {
            String data;
            Gson g = new Gson();
            // Worked case: a data of empty text serializes to a quoted empty string and is
            // replaced with "[]" below, while an object such as {"id":1} passes through as that
            // JSON text.
            data = g.toJson(result.getData());
            //如果data为""时，返回默认数据为[]
            if (TextUtils.isEmpty(data) || TextUtils.equals(data, "\"\"")){
                data = "[]";
            }
            onSuccess(data);
        } else {
            // When msg is empty, the error text falls back to the data field's toString.
            onFail(result.getCode(), TextUtils.isEmpty(result.getMsg()) ? result.getData().toString() : result.getMsg());
        }
    }

    public abstract void onSuccess(String data);

    /**
     * 相应失败返回的错误码
     */
    public void onFail(int errorid, String errorMsg) {
        HttpErrorUtils.onFail(context, errorid, errorMsg);
    }
}
