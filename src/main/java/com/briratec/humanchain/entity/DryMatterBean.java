/*
 * Holds a list of categories as a plain data tree with no logic of its own. Each category has an
 * id, a name and a list of item records. The outer class adds only the data list to whatever
 * BaseBean carries. DataBean implements MultiItemEntity, so a multi-type list adapter can ask each
 * category for its view type. ObjectDataBean holds one record's media, author, price, counter and
 * image fields. Every getter returns the stored reference or value and every setter overwrites it,
 * with no checks, copies or conversions.
 */
package com.briratec.humanchain.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briratec.humanchain.entity.base.BaseBean;

import java.util.List;

/**
 * 干货
 */

public class DryMatterBean extends BaseBean {

    /**
     * Null until setData is called or the field is filled; code iterating it must handle null as
     * well as an empty list, since nothing here substitutes a default.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category group. getItemType reads only the itemType field, which is independent of
     * category_id and category_name: a group with category_id 5 and no setItemType call reports 0
     * unless itemType was filled some other way.
     */
    public static class DataBean implements MultiItemEntity{
        /**
         * Two distinct values for setItemType, so a switch on getItemType can tell the two kinds
         * of group apart; neither equals 0, the value an unset itemType has, so an unset group
         * matches neither case.
         */
        public static final int TYPE_BLOG_DRY_MATTER = 0X00F1;
        public static final int TYPE_BLOG_USER_STYLE = 0X00F2;

        private int itemType;
        /**
         * Plain int, so a missing id reads as 0 rather than null and cannot be told apart from a
         * real id of 0.
         */
        private int category_id;
        private String category_name;
        /**
         * Items inside this group; may be null, and the list is stored and returned by reference.
         */
        private List<ObjectDataBean> object_data;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public List<ObjectDataBean> getObject_data() {
            return object_data;
        }

        public void setObject_data(List<ObjectDataBean> object_data) {
            this.object_data = object_data;
        }

        /**
         * Stores the value unchecked, so any int is accepted, including one that matches neither
         * TYPE constant; it must be called, or itemType filled otherwise, before a type-switching
         * adapter shows the group.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Required by MultiItemEntity; the adapter library calls it to choose which registered
         * layout to use for this row.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * One item in a group. Some numeric-looking values are Strings (paly_count,
         * followers_count, money) while others are ints (comments_count, collect_count,
         * audio_duration), so callers must parse the String ones before arithmetic and handle text
         * that does not parse.
         */
        public static class ObjectDataBean {

            private int audio_id;
            private String audio_url;
            private String title;
            private String desc;
            private int author_id;
            private String author_name;
            private String author_image_src;
            private String updated_at;
            private String cover_image_src;
            /**
             * Kept as a String, so comparing two counts as text gives the wrong order: "900" sorts
             * after "1200". Parse before sorting or arithmetic. The spelling is kept as it stands
             * because renaming the field changes the name a field-name-based mapper binds to.
             */
            private String paly_count;
            private int comments_count;
            private int collect_count;
            /**
             * isCollect, isFree and isPurchased are ints rather than booleans; this class defines
             * no meaning for their values, so callers compare them with the values the data source
             * uses, and an absent value reads as 0.
             */
            private int isCollect;
            /**
             * A String, so a price such as 9.90 keeps its text form exactly; any conversion to a
             * number is left to the caller.
             */
            private String money;
            private int isFree;
            private int freeListenTime;
            private int isPurchased;
            /**
             * A single image descriptor, unlike web_product_image_parameter, which is an untyped
             * list; null when absent.
             */
            private ProductImageParameterBean product_image_parameter;
            private String share_url;
            private String status;
            /**
             * Declared as Object, so it holds whatever type the filler stores there, and callers
             * must test it with instanceof before casting; product_type works the same way.
             */
            private Object block_chain;
            private String created_at;
            private int audio_duration;
            private String followers_count;
            private String descripthin;
            private int category;
            private Object product_type;
            /**
             * Wildcard lists: elements come back as Object, so reading them needs a cast, and
             * nothing but null can be added through the List<?> type. The same holds for tag,
             * web_product_image_parameter, image_list and image_arr.
             */
            private List<?> variations;
            private List<?> tag;
            private List<?> web_product_image_parameter;
            private List<?> image_list;
            private List<?> image_arr;

            /**
             * follow_status and follow_type are plain ints with no constants defined here, so
             * their meaning comes from the data source.
             */
            private int follow_status;
            private int follow_type;
            private String download_order;
            private String download_productid;
            private String introduction;

            private int albumCount;

            private String audio_type;

            /**
             * created_at and updated_at are raw Strings; no date format is parsed or checked here,
             * so callers parsing them must handle both null and unexpected text.
             */
            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(int follow_status) {
                this.follow_status = follow_status;
            }

            public String getAudio_type() {
                return audio_type;
            }

            public void setAudio_type(String audio_type) {
                this.audio_type = audio_type;
            }

            public int getAlbumCount() {
                return albumCount;
            }

            public void setAlbumCount(int albumCount) {
                this.albumCount = albumCount;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public int getFreeListenTime() {
                return freeListenTime;
            }

            public void setFreeListenTime(int freeListenTime) {
                this.freeListenTime = freeListenTime;
            }

            public String getAudio_url() {
                return audio_url;
            }

            public void setAudio_url(String audio_url) {
                this.audio_url = audio_url;
            }

            public int getAudio_id() {
                return audio_id;
            }

            public void setAudio_id(int audio_id) {
                this.audio_id = audio_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getAuthor_id() {
                return author_id;
            }

            public void setAuthor_id(int author_id) {
                this.author_id = author_id;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public void setAuthor_name(String author_name) {
                this.author_name = author_name;
            }

            public String getAuthor_image_src() {
                return author_image_src;
            }

            public void setAuthor_image_src(String author_image_src) {
                this.author_image_src = author_image_src;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getCover_image_src() {
                return cover_image_src;
            }

            public void setCover_image_src(String cover_image_src) {
                this.cover_image_src = cover_image_src;
            }

            public String getPaly_count() {
                return paly_count;
            }

            public void setPaly_count(String paly_count) {
                this.paly_count = paly_count;
            }

            public int getComments_count() {
                return comments_count;
            }

            public void setComments_count(int comments_count) {
                this.comments_count = comments_count;
            }

            public int getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(int collect_count) {
                this.collect_count = collect_count;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public int getIsPurchased() {
                return isPurchased;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public String getDownload_productid() {
                return download_productid;
            }

            public void setDownload_productid(String download_productid) {
                this.download_productid = download_productid;
            }

            public String getDownload_order() {
                return download_order;
            }

            public void setDownload_order(String download_order) {
                this.download_order = download_order;
            }

            public ProductImageParameterBean getProduct_image_parameter() {
                return product_image_parameter;
            }

            public void setProduct_image_parameter(ProductImageParameterBean product_image_parameter) {
                this.product_image_parameter = product_image_parameter;
            }

            public int getAudio_duration() {
                return audio_duration;
            }

            public void setAudio_duration(int audio_duration) {
                this.audio_duration = audio_duration;
            }

            public Object getProduct_type() {
                return product_type;
            }

            public void setProduct_type(Object product_type) {
                this.product_type = product_type;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public Object getBlock_chain() {
                return block_chain;
            }

            public void setBlock_chain(Object block_chain) {
                this.block_chain = block_chain;
            }

            public String getFollowers_count() {
                return followers_count;
            }

            public void setFollowers_count(String followers_count) {
                this.followers_count = followers_count;
            }

            public String getDescripthin() {
                return descripthin;
            }

            public void setDescripthin(String descripthin) {
                this.descripthin = descripthin;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Width, height and image source string of one picture. Width and height default to 0,
             * so a layout computing height * targetWidth / width must guard against width 0; for a
             * 400 by 300 image shown 200 wide, 300 * 200 / 400 gives 150.
             */
            public static class ProductImageParameterBean {

                private int width;
                private int height;
                private String src;

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public String getSrc() {
                    return src;
                }

                public void setSrc(String src) {
                    this.src = src;
                }
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }

            /**
             * Returns the list reference itself, as do the other List<?> getters below, so changes
             * made through it show up in this bean.
             */
            public List<?> getVariations() {
                return variations;
            }

            public void setVariations(List<?> variations) {
                this.variations = variations;
            }

            public List<?> getTag() {
                return tag;
            }

            public void setTag(List<?> tag) {
                this.tag = tag;
            }

            public List<?> getWeb_product_image_parameter() {
                return web_product_image_parameter;
            }

            public void setWeb_product_image_parameter(List<?> web_product_image_parameter) {
                this.web_product_image_parameter = web_product_image_parameter;
            }

            public List<?> getImage_arr() {
                return image_arr;
            }

            public void setImage_arr(List<?> image_arr) {
                this.image_arr = image_arr;
            }

            public List<?> getImage_list() {
                return image_list;
            }

            public void setImage_list(List<?> image_list) {
                this.image_list = image_list;
            }
        }
    }
}
