package com.briratec.humanchain.entitys;

import java.util.List;

/**
 * The first level of a knowledge tree (data.items) and its article count (data.total).
 */
public class CategoryData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The article count of the whole tree. This is not the size of items, which holds only the
         * first level.
         */
        private int total;
        /**
         * Static nested DataBean, so it can be built without a CategoryData.
         */
        private List<CatalogOneBean> items;

        public int getTotal() {
            return total;
        }

        public List<CatalogOneBean> getItems() {
            return items;
        }
    }
}
