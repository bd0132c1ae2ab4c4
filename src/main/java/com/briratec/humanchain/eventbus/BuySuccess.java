/*
 * Holds one integer pay result code, which is 0 until set.
 */
package com.briratec.humanchain.eventbus;

public class BuySuccess {
    private int payResult;

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }
}
