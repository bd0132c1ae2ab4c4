package com.briratec.humanchain.entitys;

/**
 * The text (transcript) of an audio, under data.desc.
 */
public class TextInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This holds the transcript itself, and the outer class only wraps it with the status
         * code.
         */
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
