package com.briratec.humanchain.entitys;

import com.briratec.humanchain.bean.CategoryArr;

import java.util.List;

/**
 * A note written on a product, with the product and the note's author; the response puts them
 * under data.
 */
public class RemarkBean {
    private List<RemarkBean> data;
    private int category;
    private String audio_id;
    private String author_id;
    private String author_name;
    private String title;
    private String cover_image_src;
    private String note;
    private String note_time;
    private String note_user_image;
    private String note_user_name;
    private String note_audio_id;
    private int note_follow_status;
    private List<CategoryArr> category_arr;
    /**
     * Local: whether the note is shown in full.
     */
    private boolean isLong;

    public List<RemarkBean> getData() {
        return data;
    }

    public int getCategory() {
        return category;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image_src() {
        return cover_image_src;
    }

    public String getNote() {
        return note;
    }

    public String getNote_time() {
        return note_time;
    }

    public String getNote_user_image() {
        return note_user_image;
    }

    public String getNote_user_name() {
        return note_user_name;
    }

    public String getNote_audio_id() {
        return note_audio_id;
    }

    public int getNote_follow_status() {
        return note_follow_status;
    }

    public void setNote_follow_status(int note_follow_status) {
        this.note_follow_status = note_follow_status;
    }

    public List<CategoryArr> getCategory_arr() {
        return category_arr;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setLong(boolean isLong) {
        this.isLong = isLong;
    }
}
