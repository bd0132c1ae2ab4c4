/*
 * Serves both as a response envelope, through code, msg and data, and as the payload, through
 * detail, recommend, product_photore and comments. Because data holds another MaterialDetailBean,
 * reading the record from an envelope goes through outer.getData().getDetail(), with data
 * null-checked first. Nothing stops one object from filling both roles. Because it is
 * Serializable, writing it also writes every non-null field, so MaterialBean and the comment type
 * must then be Serializable.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

public class MaterialDetailBean implements Serializable {

    private MaterialBean detail;
    private List<MaterialBean> recommend;
    private List<MaterialBean> product_photore;

    private List<ProductDetailsBean.PostBean.CommentsBean> comments;

    public List<ProductDetailsBean.PostBean.CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<ProductDetailsBean.PostBean.CommentsBean> comments) {
        this.comments = comments;
    }

    public List<MaterialBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<MaterialBean> recommend) {
        this.recommend = recommend;
    }

    public MaterialBean getDetail() {
        return detail;
    }

    public void setDetail(MaterialBean detail) {
        this.detail = detail;
    }

    public List<MaterialBean> getProduct_photore() {
        return product_photore;
    }

    public void setProduct_photore(List<MaterialBean> product_photore) {
        this.product_photore = product_photore;
    }

    private MaterialDetailBean data;

    public MaterialDetailBean getData() {
        return data;
    }

    public void setData(MaterialDetailBean data) {
        this.data = data;
    }

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
