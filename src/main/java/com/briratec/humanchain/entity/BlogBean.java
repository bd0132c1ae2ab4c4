/*
 * Plain data holder for one blog post, with no logic of its own. Most fields have setters, so a
 * screen can build or change a post, while read has only a getter.
 */
package com.briratec.humanchain.entity;

import com.briratec.humanchain.bean.CategoryArr;

import java.io.Serializable;

/**
 * A blog post in lists and the argument of the post details screen. Serializable because it is
 * passed in an intent.
 */
public class BlogBean implements Serializable {
    /**
     * Boxed Integer, so getId can return null, and unboxing that null into an int throws a
     * NullPointerException.
     */
    private Integer id;
    private String title;
    private String blog_image_src;
    /**
     * Also boxed, with the same null case as id.
     */
    private Integer user_id;
    private String user_name;
    private String user_image_src;
    private String updated_at;
    /**
     * The price and the view count are kept as text, so they must be parsed before any arithmetic.
     */
    private String price;
    private String view_count;
    /**
     * Unlike view_count, the comment count is an int, so a screen can change it through
     * setComments_count without parsing.
     */
    private int comments_count;
    /**
     * Star rating.
     */
    private float fraction;
    /**
     * gold is a whole number while user_gold is a double. The same trio with discount_price also
     * sits in MaterialBean and in its Variation.
     */
    private int gold;
    private double user_gold;
    private String discount_price;
    /**
     * Serializing a post also serializes this CategoryArr, so that type has to be serializable for
     * the post to pass in an intent.
     */
    private CategoryArr collection;
    /**
     * Whether the user has read the post.
     */
    private boolean read;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlog_image_src() {
        return blog_image_src;
    }

    public void setBlog_image_src(String blog_image_src) {
        this.blog_image_src = blog_image_src;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_image_src() {
        return user_image_src;
    }

    public void setUser_image_src(String user_image_src) {
        this.user_image_src = user_image_src;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public double getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(double user_gold) {
        this.user_gold = user_gold;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public CategoryArr getCollection() {
        return collection;
    }

    public void setCollection(CategoryArr collection) {
        this.collection = collection;
    }

    /**
     * There is no setter, so read stays false unless the parsed data sets it.
     */
    public boolean isRead() {
        return read;
    }
}
