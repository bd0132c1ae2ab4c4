/*
 * Serializable holder of one banner entry's data, with public numeric ids, counts and status codes
 * and string fields such as url, title, image sources, user name and an update time kept as text.
 */
package com.briratec.humanchain.widget.banner;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    public int id;
    public String url;
    public int follow_status;
    public String title;
    public int user_id;
    public String user_name;
    public String user_image_src;
    public String updated_at;
    public String blog_image_src;
    public int view_count;
    public int comments_count;
    public int status;

    /**
     * Leaves every int at zero and every String null, for callers that fill fields one by one.
     */
    public BannerEntity() {
    }

    /**
     * Sets all twelve fields in the order they are declared.
     */
    public BannerEntity(int id, String url, int follow_status, String title, int user_id,
                        String user_name, String user_image_src, String updated_at,
                        String blog_image_src, int view_count, int comments_count, int status) {
        this.id = id;
        this.url = url;
        this.follow_status = follow_status;
        this.title = title;
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_image_src = user_image_src;
        this.updated_at = updated_at;
        this.blog_image_src = blog_image_src;
        this.view_count = view_count;
        this.comments_count = comments_count;
        this.status = status;
    }
}
