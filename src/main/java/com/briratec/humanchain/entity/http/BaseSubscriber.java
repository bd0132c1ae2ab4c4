/*
 * RxJava subscriber for raw String responses. Each emitted string goes unchanged to the subclass's
 * onSuccess with no code check, and stream errors go to HttpErrorUtils with the application
 * context.
 */
package com.briratec.humanchain.entity.http;

import android.content.Context;

import com.briratec.humanchain.app.App;
import com.briratec.humanchain.utils.HttpErrorUtils;

import rx.Subscriber;

public abstract class BaseSubscriber extends Subscriber<String> {

    private Context context;

    /**
     * 带参数的构造函数
     */
    public BaseSubscriber(Context context) {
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
    public void onNext(String s) {
        // Nothing is parsed here, so the subclass gets the body exactly as emitted.
        onSuccess(s);
    }

    public abstract void onSuccess(String data);

    /**
     * 相应失败返回的错误码
     */
    public void onFail(int errorid, String errorMsg) {
        // Nothing in this class calls it; a subclass may, and it reports through the context given
        // at construction.
        HttpErrorUtils.onFail(context, errorid, errorMsg);
    }
}
