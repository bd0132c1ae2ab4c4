/*
 * Team-count result in which the outer object carries code, msg and data. The data is another
 * TeamCountBean, whose nodeuserid_num, recommenduserid_num and user_info hold the payload, so one
 * class serves both levels. user_info lists UserImage entries, each with an image and a name.
 */
package com.briratec.humanchain.entitys;

import java.util.List;

public class TeamCountBean {
    private int code;
    private String msg;
    /**
     * Nests the same type, so counts and user_info are read from getData(), not from the outer
     * object.
     */
    private TeamCountBean data;
    /**
     * Both counts are Strings, so callers must parse them before doing arithmetic.
     */
    private String nodeuserid_num;
    private String recommenduserid_num;
    private List<UserImage> user_info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TeamCountBean getData() {
        return data;
    }

    public void setData(TeamCountBean data) {
        this.data = data;
    }

    public String getNodeuserid_num() {
        return nodeuserid_num;
    }

    public void setNodeuserid_num(String nodeuserid_num) {
        this.nodeuserid_num = nodeuserid_num;
    }

    public String getRecommenduserid_num() {
        return recommenduserid_num;
    }

    public void setRecommenduserid_num(String recommenduserid_num) {
        this.recommenduserid_num = recommenduserid_num;
    }

    public List<UserImage> getUser_info() {
        return user_info;
    }

    public void setUser_info(List<UserImage> user_info) {
        this.user_info = user_info;
    }

    /**
     * A non-static inner class, so each UserImage is tied to an enclosing TeamCountBean, and
     * creating one directly needs an outer instance.
     */
    public class UserImage {
        private String author_image_src;//头像
        private String author_name;//作者名

        public String getAuthor_image_src() {
            return author_image_src;
        }

        public void setAuthor_image_src(String author_image_src) {
            this.author_image_src = author_image_src;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }
    }
}
