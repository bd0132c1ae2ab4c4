package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

public class WorksBean implements Serializable {
    /**
     * blocknum is an int while timestamp, asset_id and the other values are Strings.
     */
    private int blocknum;
    private String asset_id;

    private String finger_print;
    private String type;
    private String timestamp;    //时间截
    private String owner;        //持有人
    private String copyright;    //版权信息
    private String asset_name;
    private String img_src;
    private String author;
    /**
     * All three lists are null until set, and their setters store the passed list itself.
     */
    private List<WorksBean> asset;
    private List<WorksBean> dengji; //登记内容
    private List<WorksBean> shangpin;   //购买的商品信息
    //是否显示跳转
    private boolean isShowBack = true;

    public List<WorksBean> getAsset() {
        return asset;
    }

    public void setAsset(List<WorksBean> asset) {
        this.asset = asset;
    }

    public List<WorksBean> getDengji() {
        return dengji;
    }

    public void setDengji(List<WorksBean> dengji) {
        this.dengji = dengji;
    }

    public List<WorksBean> getShangpin() {
        return shangpin;
    }

    public void setShangpin(List<WorksBean> shangpin) {
        this.shangpin = shangpin;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public int getBlocknum() {
        return blocknum;
    }

    public void setBlocknum(int blocknum) {
        this.blocknum = blocknum;
    }

    public String getFinger_print() {
        return finger_print;
    }

    public void setFinger_print(String finger_print) {
        this.finger_print = finger_print;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    /**
     * The names isShowBack and setShowBack follow the boolean bean pattern, so bean tools see a
     * property called showBack. A fresh instance returns true here.
     */
    public boolean isShowBack() {
        return isShowBack;
    }

    public void setShowBack(boolean showBack) {
        isShowBack = showBack;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
