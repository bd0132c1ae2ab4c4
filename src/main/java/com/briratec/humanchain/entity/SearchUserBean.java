/*
 * Describes one author in user search results: an id, a name, an image source, an introduction, a
 * follower count and two follow flags. Each field has one getter and one setter, and the class has
 * no other logic.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;

public class SearchUserBean implements Serializable {
    private int author_id;
    private String author_name;
    private String author_image_src;
    /**
     * follow_type and follow_status are separate ints with no fixed set of values in this class,
     * and both are 0 when never set.
     */
    private int follow_type;
    private String introduction;
    /**
     * followCount is text rather than a number and uses camel case, unlike its neighbours, so its
     * accessors are getFollowCount and setFollowCount.
     */
    private String followCount;
    private int follow_status;

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_image_src() {
        return author_image_src;
    }

    public void setAuthor_image_src(String author_image_src) {
        this.author_image_src = author_image_src;
    }

    public int getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

}
