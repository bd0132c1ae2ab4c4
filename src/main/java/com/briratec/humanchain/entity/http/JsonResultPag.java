package com.briratec.humanchain.entity.http;

/**
 * Envelope of a paged server reply; only code and msg are read.
 */
public class JsonResultPag {

    /**
     * Primitive, so a missing code reads as 0, the success value.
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
