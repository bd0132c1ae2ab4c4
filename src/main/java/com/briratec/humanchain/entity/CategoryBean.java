package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A category with its sub-categories; the category list response puts them under data.
 * Serializable because it is passed in intents and sits in section rows.
 */
public class CategoryBean implements Serializable {
    private int code;
    /**
     * Filled on the response object; rows carry their children in sub instead.
     */
    private List<CategoryBean> data;
    private int category_id;
    private String name;
    /**
     * Same type, so categories can nest as deep as the payload sends.
     */
    private List<CategoryBean> sub;
    /**
     * Local state of the category pickers.
     */
    private boolean selected;

    public int getCode() {
        return code;
    }

    public List<CategoryBean> getData() {
        return data;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryBean> getSub() {
        return sub;
    }

    public void setSub(List<CategoryBean> sub) {
        this.sub = sub;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selection is false until a picker sets it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
