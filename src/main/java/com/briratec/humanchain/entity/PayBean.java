/*
 * Read-only holder of payment parameters. alipay_key carries the Alipay order string, and the
 * other seven fields are the WeChat Pay request fields.
 */
package com.briratec.humanchain.entity;

/**
 * Payment parameters of an order: the Alipay order string, or the WeChat Pay request fields.
 */
public class PayBean {
    private String alipay_key;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text as received, not as a number.
     */
    private String timestamp;
    /**
     * Named packages because package is a reserved word in Java. It holds the WeChat request's
     * package value.
     */
    private String packages;
    private String sign;

    public String getAlipay_key() {
        return alipay_key;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackages() {
        return packages;
    }

    public String getSign() {
        return sign;
    }
}
