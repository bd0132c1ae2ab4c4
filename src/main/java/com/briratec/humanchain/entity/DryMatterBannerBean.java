/*
 * Response shape of the category strip: code, msg and a data list of id-and-name pairs, all read
 * through getters only.
 */
package com.briratec.humanchain.entity;

import java.util.List;

/**
 * The category strip over the blog lists.
 */
public class DryMatterBannerBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One strip entry: an int id and the text label shown for it.
     */
    public static class DataBean {
        private int category_id;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
