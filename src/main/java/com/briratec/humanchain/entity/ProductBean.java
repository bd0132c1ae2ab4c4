/*
 * The outer class has no fields and only scopes the static PostBean row. That row carries a post's
 * title, image, comment count and status, through getters only.
 */
package com.briratec.humanchain.entity;

/**
 * Holder of the PostBean row of the user's own posts list.
 */
public class ProductBean {

    public static class PostBean {
        private String title;
        private String blog_image_src;
        private int comments_count;
        /**
         * Status code of the post as an int.
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public String getBlog_image_src() {
            return blog_image_src;
        }

        public int getComments_count() {
            return comments_count;
        }

        public int getStatus() {
            return status;
        }
    }
}
