package com.briratec.humanchain.entitys;

import com.briratec.humanchain.entity.MaterialBean;

import java.util.List;

/**
 * A section of the home feed: its title, format, the products under data and the rows the
 * screen builds from them (subItems).
 */
public class HomeNewBean {
    /**
     * Category id of the section; sections the home screen builds itself use codes such as 2222
     * (topics) and 3333 (score tasks).
     */
    private int type;
    private String title;
    private int format;
    /**
     * These snake-case names mirror the keys in the reply.
     */
    private String image_src;
    private String h5_src;
    /**
     * This is an int flag as sent, not a boolean.
     */
    private int is_article;
    private int spanSize;
    private List<MaterialBean> data;
    /**
     * The screen fills this through setSubItems. The reply does not.
     */
    private List<HomeCategoryItemBean> subItems;

    public int getType() {
        return type;
    }

    /**
     * The screen uses this to tag the sections it builds itself, such as 2222 or 3333.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getImage_src() {
        return image_src;
    }

    public String getH5_src() {
        return h5_src;
    }

    public int getIs_article() {
        return is_article;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public List<MaterialBean> getData() {
        return data;
    }

    public List<HomeCategoryItemBean> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<HomeCategoryItemBean> subItems) {
        this.subItems = subItems;
    }
}
