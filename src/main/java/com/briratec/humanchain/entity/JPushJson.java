package com.briratec.humanchain.entity;

/**
 * Extra of a push notification: the resource it opens.
 */
public class JPushJson {
    /**
     * Resource id.
     */
    private int id;
    /**
     * Resource type.
     */
    private String banner_type;
    /**
     * Column id.
     */
    private String category;
    private String web_url;

    /**
     * id is an int while category is a String; compare each in its own type.
     */
    public int getId() {
        return id;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public String getCategory() {
        return category;
    }

    public String getWeb_url() {
        return web_url;
    }
}
