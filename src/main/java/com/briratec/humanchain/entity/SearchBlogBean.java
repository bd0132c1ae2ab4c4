/*
 * Holds search results as lists of MaterialBean products and BlogBean posts. data nests another
 * SearchBlogBean, so the lists may sit on the outer bean or inside data, and readers must check
 * both.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class SearchBlogBean {

    private SearchBlogBean data;
    private List<MaterialBean> product;
    private List<BlogBean> blog;

    public SearchBlogBean getData() {
        return data;
    }

    public void setData(SearchBlogBean data) {
        this.data = data;
    }

    public List<MaterialBean> getProduct() {
        return product;
    }

    public void setProduct(List<MaterialBean> product) {
        this.product = product;
    }

    public List<BlogBean> getBlog() {
        return blog;
    }

    public void setBlog(List<BlogBean> blog) {
        this.blog = blog;
    }
}
