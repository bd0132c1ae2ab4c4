/*
 * Response shape of the categories under one top-level category: code, then data holding items,
 * each of which may hold a sub list of SubBean rows. Every field has only a getter, so the parsed
 * response is the only source of values.
 */
package com.briratec.humanchain.entity;

import java.util.List;

/**
 * The categories under one top-level category of the classification screen (data.items), each
 * possibly with its own sub list.
 */
public class CategoryGradeMultiBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * An item has both a title and a name, while its SubBean rows have a title but no name.
         */
        public static class ItemsBean {
            private String title;
            private int type;
            private String image_src;
            /**
             * format, is_article and just_format are ints that read 0 when never set. SubBean
             * repeats them, so a sub-category carries its own values.
             */
            private int format;
            private int is_article;
            private int just_format;
            private String name;
            /**
             * Nesting stops here because SubBean has no sub list of its own, so the tree is at
             * most two levels deep below data.
             */
            private List<SubBean> sub;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getImage_src() {
                return image_src;
            }

            public int getFormat() {
                return format;
            }

            public int getIs_article() {
                return is_article;
            }

            public int getJust_format() {
                return just_format;
            }

            public String getName() {
                return name;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            /**
             * Has the same fields as ItemsBean except name and sub.
             */
            public static class SubBean {
                private String title;
                private int type;
                private String image_src;
                private int format;
                private int is_article;
                private int just_format;

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getImage_src() {
                    return image_src;
                }

                public int getFormat() {
                    return format;
                }

                public int getIs_article() {
                    return is_article;
                }

                public int getJust_format() {
                    return just_format;
                }
            }
        }
    }
}
