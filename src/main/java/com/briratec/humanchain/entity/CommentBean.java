/*
 * Both lists hold the same Comment rows. A caller reads the list for the kind of page it asked for
 * and should not assume the other list is filled.
 */
package com.briratec.humanchain.entity;

import java.util.List;

/**
 * A page of comments: a post's comments come under post, a product's under comments.
 */
public class CommentBean {
    private List<Comment> post;
    private List<Comment> comments;

    public List<Comment> getPost() {
        return post;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * One comment with its author's id, name and image address. Every field has a setter, so a
     * screen can build a Comment itself.
     */
    public static class Comment {
        private int user_id;
        private String user_name;
        private String user_image_src;
        private String message;
        /**
         * Kept as the text the server sends, with no parsing here.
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
