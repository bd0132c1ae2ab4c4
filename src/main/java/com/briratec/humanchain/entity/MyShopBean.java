/*
 * Wraps a reply code and a list of MaterialBean. Only data has a setter, so the list can be
 * swapped after parsing.
 */
package com.briratec.humanchain.entity;

import java.util.List;

/**
 * A page of collected products.
 */
public class MyShopBean {
    private int code;
    private List<MaterialBean> data;

    public int getCode() {
        return code;
    }

    public List<MaterialBean> getData() {
        return data;
    }

    public void setData(List<MaterialBean> data) {
        this.data = data;
    }
}
