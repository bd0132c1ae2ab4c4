package com.briratec.humanchain.entity;

import java.util.List;

/**
 * The module tabs of the knowledge screen, under data.items.
 */
public class HomeFmBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeHeaderBean> items;

        public List<HomeHeaderBean> getItems() {
            return items;
        }
    }
}
