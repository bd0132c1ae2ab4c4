/*
 * Serializable record of one product item: its id, title, cover, duration and price, its free and
 * purchased flags, its free-listen time, its order id and whether it was clicked. It also carries
 * the id, title and MaterialBean of the outline it belongs to. Serializing an instance with a
 * non-null mainBean succeeds only if MaterialBean is Serializable as well.
 */
package com.briratec.humanchain.entitys;

import com.briratec.humanchain.entity.MaterialBean;

import java.io.Serializable;

public class ProductItemBean implements Serializable {
    private String mainId;//产品大纲的id
    private String mainTitle;//产品大纲的名称
    private MaterialBean mainBean;//当前大纲所选中数据的父级数据
    private String title;//小标题
    private String cover_image_src;//封面图
    /**
     * A plain int, and no unit conversion happens in this class.
     */
    private int audio_duration;//时间
    /**
     * Held as a String here, while the catalog beans hold audio_id as an int.
     */
    private String audio_id;//id
    /**
     * isFree and isPurchased are int flags rather than booleans, so callers compare numeric
     * values.
     */
    private int isFree;//是否免费
    /**
     * The amount is kept as text, with no parsing or rounding here.
     */
    private String money;//金额
    private int isPurchased;//是否已经购买
    /**
     * A plain int with no bound or unit check here.
     */
    private int freeListenTime;//免费试听时间
    private String order_id;//订单id
    /**
     * Defaults to false; the accessors are isClick and setClick, following the usual boolean bean
     * form.
     */
    private boolean isClick;//是否点击过

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_image_src() {
        return cover_image_src;
    }

    public void setCover_image_src(String cover_image_src) {
        this.cover_image_src = cover_image_src;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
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

    public int getFreeListenTime() {
        return freeListenTime;
    }

    public void setFreeListenTime(int freeListenTime) {
        this.freeListenTime = freeListenTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public MaterialBean getMainBean() {
        return mainBean;
    }

    public void setMainBean(MaterialBean mainBean) {
        this.mainBean = mainBean;
    }
}
