/*
 * Keeps the state of a playback session in one Serializable object. It stores the selected item's
 * ids, titles, cover and image paths, the position within it and its total length. It also holds
 * the full list of MaterialBean items and the index being played. Each method only gets or sets
 * one field, so keeping playPosition inside audioList and currentPosition inside allTime is left
 * to the callers.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serial id is computed from the shape of the class.
 * Adding or changing fields stops older serialized copies from being read back.
 */
public class PlayRecordBean implements Serializable{

    private String coverpath;
    private int audioId;
    private long currentPosition;
    private long allTime;
    /**
     * Java serialization of this bean also writes audioList and mainBean. It throws
     * NotSerializableException if any object reached through them is not Serializable.
     */
    private List<MaterialBean> audioList;
    private int playPosition;
    private String mainTitle;
    private int allCount;
    private String imagePath ;
    private String authorName;
    private String title;
    /**
     * money is kept as text, not as a number, so any arithmetic needs parsing first, including
     * handling of null.
     */
    private String money;
    private MaterialBean mainBean;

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

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }


    public String getCoverpath() {
        return coverpath;
    }

    public void setCoverpath(String coverpath) {
        this.coverpath = coverpath;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getAllTime() {
        return allTime;
    }

    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }


    public List<MaterialBean> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<MaterialBean> audioList) {
        this.audioList = audioList;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public MaterialBean getMainBean() {
        return mainBean;
    }

    public void setMainBean(MaterialBean mainBean) {
        this.mainBean = mainBean;
    }
}
