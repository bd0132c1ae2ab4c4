/*
 * Holds an order reply in the shape of its payload. The self-typed data list carries the orders,
 * and each order carries header fields plus its orderElement list. Element rows of this same class
 * are filled one field at a time through the setters. Because the class is Serializable, every
 * object reached through a non-transient field, including each MineBuyBean in orderElement, must
 * also be Serializable, or writing it throws NotSerializableException.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order (header: reference, shop, time, total, status and its elements), or one element row
 * built from a MineBuyBean. Serializable because it sits in MySectionBean.
 */
public class MyOrderBeans implements Serializable {
    /**
     * Its type is the owning class, so the reply and each order it lists are parsed into one
     * class.
     */
    private List<MyOrderBeans> data;
    private String reference;
    private String shopname;
    private int shop_id;
    private int shop_user_id;
    private String time;
    /**
     * Order total, kept as the text the payload gives; nothing here converts it to a number.
     */
    private String money;
    /**
     * Order status. It is the only header field with a setter, so it is the one header value that
     * can be changed after parsing.
     */
    private int status;
    /**
     * Items are held as MineBuyBean rather than as this class, and each must stay Serializable for
     * this object to serialize.
     */
    private List<MineBuyBean> orderElement;
    /**
     * The element fields from here on match those of MineBuyBean, so a row can be copied over with
     * one setter per field. MineBuyBean's status goes into orderstatus, and user_image_src has no
     * counterpart here.
     */
    private int category;
    private int productid;
    private String productname;
    /**
     * Price; field name keeps the payload's spelling.
     */
    private String prict;
    private String username;
    private int user_id;
    private String cover_image_src;
    private String author_image_src;
    private String license;
    private String order_id;
    private String paytime;
    private String download_order;
    private int download_productid;
    private String download_product_name;
    private int type;
    /**
     * Status of the element, while status is the order's.
     */
    private int orderstatus;
    /**
     * Local: OSS object name of the file to download.
     */
    private String objName;
    /**
     * Local: name the downloaded file is saved under.
     */
    private String fileName;
    /**
     * Local: whether the file is already downloaded.
     */
    private boolean download;
    /**
     * Local: download progress.
     */
    private int progress;
    /**
     * Local: index of the row in its list.
     */
    private int position;

    /**
     * Returns the field itself, not a copy, so a change made through the returned list reaches
     * this object.
     */
    public List<MyOrderBeans> getData() {
        return data;
    }

    public String getReference() {
        return reference;
    }

    public String getShopname() {
        return shopname;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getShop_user_id() {
        return shop_user_id;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the status that came from the payload.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the held list directly, so adding or removing items through it changes this order.
     */
    public List<MineBuyBean> getOrderElement() {
        return orderElement;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getPrict() {
        return prict;
    }

    public void setPrict(String prict) {
        this.prict = prict;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCover_image_src() {
        return cover_image_src;
    }

    public void setCover_image_src(String cover_image_src) {
        this.cover_image_src = cover_image_src;
    }

    public String getAuthor_image_src() {
        return author_image_src;
    }

    public void setAuthor_image_src(String author_image_src) {
        this.author_image_src = author_image_src;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getDownload_order() {
        return download_order;
    }

    public void setDownload_order(String download_order) {
        this.download_order = download_order;
    }

    public int getDownload_productid() {
        return download_productid;
    }

    public void setDownload_productid(int download_productid) {
        this.download_productid = download_productid;
    }

    public String getDownload_product_name() {
        return download_product_name;
    }

    public void setDownload_product_name(String download_product_name) {
        this.download_product_name = download_product_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The getter is named isDownload for a boolean, so JavaBeans-style tools see a property named
     * download.
     */
    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
