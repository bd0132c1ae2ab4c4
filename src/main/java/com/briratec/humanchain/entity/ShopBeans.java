/*
 * Mirrors a shop page reply: code, then data holding the shop header in top and its category list
 * in category. The nested classes have getters only, so a parsed reply can be read but not changed
 * field by field.
 */
package com.briratec.humanchain.entity;

import java.util.List;

/**
 * A shop's page: its header (data.top) and its product categories (data.category).
 */
public class ShopBeans {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShopTop top;
        /**
         * Categories in payload order; the list is returned as is, with no copy.
         */
        private List<Category> category;

        public ShopTop getTop() {
            return top;
        }

        public List<Category> getCategory() {
            return category;
        }
    }

    public static class ShopTop {
        private String shop_name;
        private String introduction;
        private String shop_image_src;
        private int followers_count;
        private int shop_product_count;
        /**
         * The owner's user id. The header carries no shop id of its own.
         */
        private int shop_user_id;

        public String getShop_name() {
            return shop_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getShop_image_src() {
            return shop_image_src;
        }

        public int getFollowers_count() {
            return followers_count;
        }

        public int getShop_product_count() {
            return shop_product_count;
        }

        public int getShop_user_id() {
            return shop_user_id;
        }
    }

    /**
     * A product category: its id and the name shown for it.
     */
    public static class Category {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
