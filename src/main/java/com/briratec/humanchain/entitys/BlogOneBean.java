/*
 * Mirrors the reply that names a post's knowledge tree: code plus one DataBean with id, name and
 * icon. It has getters only.
 */
package com.briratec.humanchain.entitys;

/**
 * The knowledge tree a post belongs to, under data.
 */
public class BlogOneBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Icon reference kept as the text the payload gives.
         */
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
