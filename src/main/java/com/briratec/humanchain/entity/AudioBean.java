/*
 * Stores the fields of one audio item: ids, text, author details, counts, price and purchase
 * flags, download and selection state, tags and variations. Each field has a getter and setter,
 * and there is no other logic. Several yes/no values are held as ints (isCollect, isFree,
 * isPurchased) and start at 0, while the others are booleans that start false. Because the class
 * is Serializable, writing an instance also writes the objects in tag, variations and list, so
 * their element types take part in serialization.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

public class AudioBean implements Serializable {

    private int audio_id;
    private String title;
    private String desc;
    private int author_id;
    private String author_name;
    private String author_image_src;
    private String updated_at;
    private String cover_image_src;
    /**
     * Kept as a String although comments_count and collect_count are ints, so a caller must parse
     * it before doing arithmetic on it.
     */
    private String paly_count;
    private int comments_count;
    private int collect_count;
    private int duration;//音频的总时长
    /**
     * An int rather than a boolean. No meaning is assigned to its values here, and it reads 0
     * until setIsCollect is called.
     */
    private int isCollect;
    private String download_order;
    private int download_productid;
    private boolean isDowned = false; //是否已下载
    private boolean isIscheck; //是否选中
    /**
     * Starts at 0. This class defines no state values, so any number passed to setDownloadState is
     * stored as is.
     */
    private int downloadState;
    private int audio_duration;//播放音频的总时长
    private boolean isShow; //是否在课表界面显示
    private String introduction;
    private List<TagBean> tag; //标签
    /**
     * The element type is the nested Variation of MaterialBean, and the list is null until
     * setVariations is called.
     */
    private List<MaterialBean.Variation> variations;
    /**
     * The explicit 0 matches Java's default for an int field, so dropping the initializer would
     * not change behaviour.
     */
    private int  position =0;
    private String audio_url;
    private boolean  isdownload;
    /**
     * Holds further AudioBean instances, so one item can carry a list of others. It is null until
     * setList runs.
     */
    private List<AudioBean> list;


    public List<AudioBean> getList() {
        return list;
    }

    public void setList(List<AudioBean> list) {
        this.list = list;
    }

    public boolean isIsdownload() {
        return isdownload;
    }

    public void setIsdownload(boolean isdownload) {
        this.isdownload = isdownload;
    }

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    private String share_url; //分享的地址

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    private String audio_type; //课程类型

    public String getAudio_type() {
        return audio_type;
    }

    public void setAudio_type(String audio_type) {
        this.audio_type = audio_type;
    }

    /**
     * Reads albumCount, which is declared just below; Java resolves fields wherever they appear in
     * the class.
     */
    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    private int albumCount;

    /**
     * isFree and isPurchased are ints starting at 0, not booleans, so callers compare numbers
     * rather than test a flag.
     */
    private int isFree;
    private int isPurchased;
    private int freeListenTime; //试听的时间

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

    public int getFreeListenTime() {
        return freeListenTime;
    }

    public void setFreeListenTime(int freeListenTime) {
        this.freeListenTime = freeListenTime;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCover_image_src() {
        return cover_image_src;
    }

    public void setCover_image_src(String cover_image_src) {
        this.cover_image_src = cover_image_src;
    }

    public String getPaly_count() {
        return paly_count;
    }

    public void setPaly_count(String paly_count) {
        this.paly_count = paly_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDownload_productid() {
        return download_productid;
    }

    public void setDownload_productid(int download_productid) {
        this.download_productid = download_productid;
    }

    public String getDownload_order() {
        return download_order;
    }

    public void setDownload_order(String download_order) {
        this.download_order = download_order;
    }

    /**
     * These accessor names drop the field's leading "is": isDowned is read by isDowned() and
     * written by setDowned, and isShow likewise by isShow() and setShow.
     */
    public boolean isDowned() {
        return isDowned;
    }

    public void setDowned(boolean downed) {
        isDowned = downed;
    }

    /**
     * Here the prefix is kept once: isIscheck is read by isIscheck() and written by setIscheck, so
     * renaming the field means renaming both accessors.
     */
    public boolean isIscheck() {
        return isIscheck;
    }

    public void setIscheck(boolean ischeck) {
        isIscheck = ischeck;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Returns audio_duration, a separate field from duration. The two are set independently, and
     * nothing keeps them equal.
     */
    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<MaterialBean.Variation> getVariations() {
        return variations;
    }

    public void setVariations(List<MaterialBean.Variation> variations) {
        this.variations = variations;
    }

    /**
     * Returns the stored list object itself, so adding or removing tags through it changes this
     * bean's list.
     */
    public List<TagBean> getTag() {
        return tag;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }
}
