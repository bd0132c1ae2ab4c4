package com.briratec.humanchain.entity;

/**
 * Reply of requests such as collect and uncollect: the toast text is in data.msg, the error text
 * in msg.
 */
public class MsgBean {
    private int code;
    private String msg;
    /**
     * Holds the toast text; it stays null unless the reply carries data.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
