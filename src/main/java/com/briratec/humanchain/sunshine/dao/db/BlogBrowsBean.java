package com.briratec.humanchain.sunshine.dao.db;

/**
 * One blog post viewed locally, kept until it is uploaded as an (audioId, categoryId) pair.
 */
public class BlogBrowsBean {

    private int audioId;
    private int categoryId;
    private int category;
    private String title;
    private String cover_img;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }
}
