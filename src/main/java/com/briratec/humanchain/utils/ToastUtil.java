package com.briratec.humanchain.utils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts without a Context; blankj's ToastUtils shows them through the application.
 */
public class ToastUtil {

    /**
     * No Context is needed; blankj shows the toast through the application it holds.
     */
    public static void showShort(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * resId must be a string resource. Any int argument picks this overload, not the String one.
     */
    public static void showShort(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }
}
