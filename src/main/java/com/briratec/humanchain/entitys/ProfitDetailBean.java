/*
 * The same class is used both for the reply wrapper and for each sale inside it. On the wrapper,
 * only data matters. On each row, the other fields matter and data is left alone. Every field has
 * a getter only, so values can arrive only by reflection.
 */
package com.briratec.humanchain.entitys;

import java.util.List;

/**
 * One sale in the profit lists; the response puts them under data.
 */
public class ProfitDetailBean {
    /**
     * Null when the reply has no list, so callers must null-check it before iterating.
     */
    private List<ProfitDetailBean> data;
    /**
     * Category is the only numeric field; ids, price and times stay text.
     */
    private int category;
    private String product_id;
    private String parent_id;
    private String name;
    private String src;
    private String license;
    /**
     * Kept as text, so any sum or comparison must parse it first.
     */
    private String price;
    private String seller_id;
    private String seller_name;
    private String account;
    private String ordernum;
    private String ordertime;
    private String detail_id;

    public List<ProfitDetailBean> getData() {
        return data;
    }

    public int getCategory() {
        return category;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    public String getLicense() {
        return license;
    }

    public String getPrice() {
        return price;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getAccount() {
        return account;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getDetail_id() {
        return detail_id;
    }
}
