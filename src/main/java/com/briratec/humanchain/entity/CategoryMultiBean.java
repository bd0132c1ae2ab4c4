/*
 * Describes one category with a name, a title, an image and several int codes. It also holds a
 * list of sub-entries whose fields mirror the parent's under a sub prefix. Neither class has
 * logic, and neither is Serializable.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class CategoryMultiBean {
    private String name;
    private String title;
    /**
     * type, format, is_article and just_format start at -1 rather than Java's default 0. This lets
     * a reader tell a code that was never set from one set to 0.
     */
    private int type = -1;
    private String image_src;
    private int format = -1;
    private int is_article = -1;
    private int just_format = -1;
    /**
     * Read through isJudge() and written through setJudge, so the field and its accessors differ
     * only by the is prefix.
     */
    private boolean isJudge = false;

    /**
     * The m prefix carries into the accessors as getmCategorySubBean and setmCategorySubBean. The
     * list is null until it is set.
     */
    private List<CategorySubBean> mCategorySubBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getIs_article() {
        return is_article;
    }

    public void setIs_article(int is_article) {
        this.is_article = is_article;
    }

    public int getJust_format() {
        return just_format;
    }

    public void setJust_format(int just_format) {
        this.just_format = just_format;
    }

    public boolean isJudge() {
        return isJudge;
    }

    public void setJudge(boolean judge) {
        isJudge = judge;
    }

    public List<CategorySubBean> getmCategorySubBean() {
        return mCategorySubBean;
    }

    public void setmCategorySubBean(List<CategorySubBean> mCategorySubBean) {
        this.mCategorySubBean = mCategorySubBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Static, so instances can be created without a CategoryMultiBean. Its int fields start at 0,
     * not at -1 like the parent's matching fields, so a sub-entry cannot mark an unset code the
     * same way.
     */
    public static class CategorySubBean{
        private String subTitle;
        private int subType;
        private String subImage_src;
        private int subFormat;
        private int subIs_article;
        private int subJust_format;

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public String getSubImage_src() {
            return subImage_src;
        }

        public void setSubImage_src(String subImage_src) {
            this.subImage_src = subImage_src;
        }

        public int getSubFormat() {
            return subFormat;
        }

        public void setSubFormat(int subFormat) {
            this.subFormat = subFormat;
        }

        public int getSubIs_article() {
            return subIs_article;
        }

        public void setSubIs_article(int subIs_article) {
            this.subIs_article = subIs_article;
        }

        public int getSubJust_format() {
            return subJust_format;
        }

        public void setSubJust_format(int subJust_format) {
            this.subJust_format = subJust_format;
        }
    }
}
