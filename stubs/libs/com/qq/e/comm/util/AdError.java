// Stand-in for AdError of Tencent GDT (ad SDK), written from the app's call sites.
package com.qq.e.comm.util;

/**
 * Stand-in for Tencent GDT's AdError: the reason an ad could not be shown, as a code and a message.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
