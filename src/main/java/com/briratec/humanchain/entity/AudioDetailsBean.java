/*
 * Serializable holder that pairs one HomeBean.FeaturedFree item with a list of the same type under
 * recommend and a list of ProductDetailsBean.PostBean.CommentsBean entries. It stores and returns
 * these references as given, with no copying or checks.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

public class AudioDetailsBean implements Serializable {

    private HomeBean.FeaturedFree detail;
    private List<HomeBean.FeaturedFree> recommend;
    private List<ProductDetailsBean.PostBean.CommentsBean> comments;

    public List<ProductDetailsBean.PostBean.CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<ProductDetailsBean.PostBean.CommentsBean> comments) {
        this.comments = comments;
    }

    public List<HomeBean.FeaturedFree> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<HomeBean.FeaturedFree> recommend) {
        this.recommend = recommend;
    }

    public HomeBean.FeaturedFree getDetail() {
        return detail;
    }

    public void setDetail(HomeBean.FeaturedFree detail) {
        this.detail = detail;
    }

}
