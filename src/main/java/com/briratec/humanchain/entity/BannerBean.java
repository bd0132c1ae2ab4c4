/*
 * Flat holder for the attributes of one banner entry. These are category and type codes, a title,
 * an image, price text, audio, author and media ids, free and purchase flags, a web address, a
 * browse name and a view count. Each field has a plain getter and setter. Unlike AudioBean, this
 * class is not Serializable, and its fields have no defaults beyond Java's own.
 */
package com.briratec.humanchain.entity;

public class BannerBean {

    private int category;
    /**
     * The price is held as text, the same as AudioBean's money field, so any arithmetic needs
     * parsing first.
     */
    private String money;
    private String title;
    private String image_src;
    /**
     * banner_type is an int while type below is a String. They are separate fields, and setting
     * one leaves the other unchanged.
     */
    private int banner_type;
    private String type;
    private int audio_id;
    private int author_id;
    private String author_image_src;
    private String author_name;
    /**
     * Both flags are ints starting at 0 rather than booleans, matching the same-named fields in
     * AudioBean.
     */
    private int isFree;
    private int isPurchased;
    private String activity_source;
    /**
     * Stored as a plain String; this class does no URL parsing or checking.
     */
    private String web_url;
    private int media_id;
    private String browse_name;
    /**
     * Held as a String, so it is returned exactly as set and is never counted or formatted here.
     */
    private String view_count;

    public String getActivity_source() {
        return activity_source;
    }

    public void setActivity_source(String activity_source) {
        this.activity_source = activity_source;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_image_src() {
        return author_image_src;
    }

    public void setAuthor_image_src(String author_image_src) {
        this.author_image_src = author_image_src;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public int getMedia_id() {
        return media_id;
    }

    public void setMedia_id(int media_id) {
        this.media_id = media_id;
    }

    public String getBrowse_name() {
        return browse_name;
    }

    public void setBrowse_name(String browse_name) {
        this.browse_name = browse_name;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
