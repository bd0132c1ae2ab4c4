package com.briratec.humanchain.entity.base;

/**
 * Common code and msg of a server reply; code 0 means success. It declares no data field, so a
 * subclass can declare its own.
 */
public class BaseBean {

    /**
     * Primitive, so a reply without code reads as 0, which is the success value.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
