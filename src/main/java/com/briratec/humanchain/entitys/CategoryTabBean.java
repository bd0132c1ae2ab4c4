package com.briratec.humanchain.entitys;

import java.util.List;

/**
 * The tabs of a home category list; the response puts them under data.
 */
public class CategoryTabBean {
    private int code;
    private List<CategoryTabBean> data;
    private String title;
    private int type;

    public int getCode() {
        return code;
    }

    public List<CategoryTabBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
