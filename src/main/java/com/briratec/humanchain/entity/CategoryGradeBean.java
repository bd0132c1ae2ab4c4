/*
 * Response shape of the top-level category list: code, then data holding items, each with a title,
 * an image address and an int type. There are only getters, so the parsed response fills every
 * field.
 */
package com.briratec.humanchain.entity;

import java.util.List;

/**
 * The top-level categories (data.items) of the classification screen.
 */
public class CategoryGradeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds only the items list, adding one level between the response and its rows.
     */
    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String title;
            private String image_src;
            private int type;

            public String getTitle() {
                return title;
            }

            public String getImage_src() {
                return image_src;
            }

            public int getType() {
                return type;
            }
        }
    }
}
