package com.briratec.humanchain.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Shared reporting of failed requests for the subscribers in entity.http.
 */
public class HttpErrorUtils {

    private static final String TAG = "HttpErrorUtils";

    /**
     * Logs the error; a network failure (an IOException from the call) is also toasted.
     */
    public static void onError(Context context, Throwable e) {
        // String.valueOf turns a null throwable into "null" instead of throwing.
        Logger.show(TAG, String.valueOf(e), Log.ERROR);
        // SocketTimeoutException is an IOException, so it is tested first, or the general message
        // would show.
        if (e instanceof SocketTimeoutException) {
            ToastUtils.show(context, "网络连接超时");
        } else if (e instanceof IOException) {
            // Other throwables, such as parse errors, are only logged.
            ToastUtils.show(context, "网络连接失败，请检查网络");
        }
    }

    /**
     * Toasts the server's message for a response whose code is not 0.
     */
    public static void onFail(Context context, int code, String msg) {
        // msg may be null; both the log and the toast get it as is.
        Logger.show(TAG, "code " + code + ": " + msg);
        ToastUtils.show(context, msg);
    }
}
