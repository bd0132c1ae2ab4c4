package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One bought product (also the page of them under data). Serializable because MyOrderBeans, which
 * sits in Serializable section rows, holds a list of it.
 */
public class MineBuyBean implements Serializable {
    /**
     * When this object is the whole reply, the page of rows is here; each row is itself a
     * MineBuyBean.
     */
    private List<MineBuyBean> data;
    /**
     * Field names are the payload keys, so renaming one leaves it unfilled after parsing.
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
    private String user_image_src;
    private String shopname;
    private String author_image_src;
    private String license;
    private String order_id;
    private String paytime;
    private String download_order;
    /**
     * The download fields come with the row; objName and fileName below are set locally, not
     * parsed.
     */
    private int download_productid;
    private String download_product_name;
    private int type;
    private int status;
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

    public List<MineBuyBean> getData() {
        return data;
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

    public String getProductname() {
        return productname;
    }

    public String getPrict() {
        return prict;
    }

    public String getUsername() {
        return username;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getCover_image_src() {
        return cover_image_src;
    }

    public String getUser_image_src() {
        return user_image_src;
    }

    public String getShopname() {
        return shopname;
    }

    public String getAuthor_image_src() {
        return author_image_src;
    }

    public String getLicense() {
        return license;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getDownload_order() {
        return download_order;
    }

    public int getDownload_productid() {
        return download_productid;
    }

    public String getDownload_product_name() {
        return download_product_name;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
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
     * Primitive, so false until set, and progress likewise starts at 0.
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

    /**
     * Every field type must stay Serializable, or writing a MyOrderBeans that holds this row
     * fails.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
