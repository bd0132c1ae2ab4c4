/*
 * Mirrors the blog post details reply: code and msg at the top, and data wrapping a single post.
 * The post bundles its author, price and purchase state, counters, share card, collection,
 * categories, related posts and comments. ProductDetailsBean, DataBean and PostBean do not
 * implement Serializable, so a whole post cannot be written with Java serialization. A single
 * CommentsBean can be written, since its fields are ints and Strings.
 */
package com.briratec.humanchain.entity;

import com.briratec.humanchain.bean.CategoryArr;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the blog post details request; the post is under data.post. Code 1 means failure.
 */
public class ProductDetailsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * An extra level the payload puts between data and the post; it holds nothing else.
     */
    public static class DataBean {
        private PostBean post;

        public PostBean getPost() {
            return post;
        }
    }

    /**
     * Static nested, so it can be created without an instance of the outer class.
     */
    public static class PostBean {
        private int id;
        private int user_id;
        private String user_name;
        private String user_image;
        private String user_introduction;
        private String updated_at;
        private String blog_image_src;
        /**
         * HTML body.
         */
        private String content;
        /**
         * Both prices stay text as received; nothing here parses or compares them.
         */
        private String price;
        private String discount_price;
        /**
         * gold is an int and user_gold a double, so a Java comparison of the two widens gold to
         * double; for example, 3 against 2.5 compares 3.0 with 2.5.
         */
        private int gold;
        private double user_gold;
        /**
         * "0" while a paid post is not bought.
         */
        private String is_purchase;
        /**
         * Held as a float, not text like view_count.
         */
        private float fraction;
        /**
         * view_count arrives as text, unlike the int counters that follow it.
         */
        private String view_count;
        private int comments_count;
        private int collection_play_count;
        /**
         * Collected state as an int rather than a boolean. Its getter is getIsCollect because the
         * field name already begins with is.
         */
        private int isCollect;
        private int original;
        private List<String> tags;
        /**
         * Typed as the nested Share, which adds image_url to the fields it inherits from
         * ShareBean.
         */
        private Share share;
        /**
         * The collection uses CategoryArr from the bean package, not a type nested here.
         */
        private CategoryArr collection;
        private List<Categorys> categorys;
        /**
         * Related posts reuse BlogBean rather than PostBean, so they carry only what BlogBean
         * declares.
         */
        private List<BlogBean> related_posts;
        private List<CommentsBean> comments;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * The author id and name are the only post fields with setters, so they are the only post
         * values that can be changed after parsing.
         */
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getUser_introduction() {
            return user_introduction;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getBlog_image_src() {
            return blog_image_src;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public int getGold() {
            return gold;
        }

        public double getUser_gold() {
            return user_gold;
        }

        public String getIs_purchase() {
            return is_purchase;
        }

        public float getFraction() {
            return fraction;
        }

        public String getView_count() {
            return view_count;
        }

        public int getComments_count() {
            return comments_count;
        }

        public int getCollection_play_count() {
            return collection_play_count;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getOriginal() {
            return original;
        }

        /**
         * Returns the parsed list itself, so callers share it and any change they make shows in
         * this post.
         */
        public List<String> getTags() {
            return tags;
        }

        public Share getShare() {
            return share;
        }

        public CategoryArr getCollection() {
            return collection;
        }

        public List<Categorys> getCategorys() {
            return categorys;
        }

        public List<BlogBean> getRelated_posts() {
            return related_posts;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * The post's share card: the common share fields plus the image_url the guest browse record
         * uses as cover.
         */
        public static class Share extends ShareBean {
            /**
             * The only field Share adds on top of ShareBean.
             */
            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }

        /**
         * A category the post is filed under; context names where it is shown.
         */
        public static class Categorys {
            private int id;
            private String category_name;
            /**
             * Free text naming where the category is shown; nothing here checks its value.
             */
            private String context;

            public int getId() {
                return id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getContext() {
                return context;
            }
        }

        /**
         * One comment. Serializable because it is passed in an intent and held by Serializable beans.
         */
        public static class CommentsBean implements Serializable {
            /**
             * Every field has both a getter and a setter, so a comment can be built locally as
             * well as parsed.
             */
            private int user_id;
            private String user_name;
            private String user_image_src;
            private String message;
            /**
             * Creation time, kept as the text the payload gives.
             */
            private String created_at;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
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

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
