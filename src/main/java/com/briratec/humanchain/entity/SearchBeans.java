/*
 * Holds search results split into one list per kind of result: several kinds of works, banners,
 * shops and users. Each list is exposed through a plain getter and setter. The data field has the
 * same type as this class, so one instance can act as an outer wrapper whose data member carries
 * the grouped lists. No field is initialised, so any list or data that is not set stays null and
 * must be null-checked.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class SearchBeans {

    private List<MaterialBean> appblog;
    private List<MaterialBean> audi;
    private List<BannerBean> banner;
    /**
     * Because this field has the enclosing type, nesting can go any depth. getData returns null
     * unless setData was called.
     */
    private SearchBeans data;
    private List<MaterialBean> graphical;
    private List<MaterialBean> picture;
    private List<MaterialBean> picture_graphical_template;
    private List<MaterialBean> product;
    private List<MaterialBean> productorblog;
    private List<ShopBean> shop;
    private List<MaterialBean> template;
    private List<SearchUserBean> user;

    public SearchBeans getData() {
        return data;
    }

    public void setData(SearchBeans data) {
        this.data = data;
    }

    public List<MaterialBean> getPicture() {
        return picture;
    }

    /**
     * Each setter stores the list reference as given, without copying. Later changes to the passed
     * list show through the matching getter.
     */
    public void setPicture(List<MaterialBean> picture) {
        this.picture = picture;
    }

    public List<MaterialBean> getGraphical() {
        return graphical;
    }

    public void setGraphical(List<MaterialBean> graphical) {
        this.graphical = graphical;
    }

    public List<MaterialBean> getTemplate() {
        return template;
    }

    public void setTemplate(List<MaterialBean> template) {
        this.template = template;
    }

    public List<MaterialBean> getAudi() {
        return audi;
    }

    public void setAudi(List<MaterialBean> audi) {
        this.audi = audi;
    }

    public List<SearchUserBean> getUser() {
        return user;
    }

    public void setUser(List<SearchUserBean> user) {
        this.user = user;
    }

    public List<MaterialBean> getAppblog() {
        return appblog;
    }

    public void setAppblog(List<MaterialBean> appblog) {
        this.appblog = appblog;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }

    public List<MaterialBean> getProduct() {
        return product;
    }

    public void setProduct(List<MaterialBean> product) {
        this.product = product;
    }

    public List<MaterialBean> getProductorblog() {
        return productorblog;
    }

    public void setProductorblog(List<MaterialBean> productorblog) {
        this.productorblog = productorblog;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * The accessor names keep the field's underscore spelling rather than camel case.
     */
    public List<MaterialBean> getPicture_graphical_template() {
        return picture_graphical_template;
    }

    public void setPicture_graphical_template(List<MaterialBean> picture_graphical_template) {
        this.picture_graphical_template = picture_graphical_template;
    }

}
