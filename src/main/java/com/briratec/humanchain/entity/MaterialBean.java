/*
 * One class carries several shapes of the same JSON: an outer list response with code and data, a
 * detail response whose list holds the episodes, and each single item. Besides the server fields,
 * it keeps local state that screens set and read: download state, selection, visibility, progress
 * and the playing row. None of these local fields is transient, so they are serialized along with
 * the server data. The two nested types hold the licence variants and the image size.
 */
package com.briratec.humanchain.entity;

import com.briratec.humanchain.bean.CategoryArr;
import com.briratec.humanchain.entitys.ProductItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * A product (audio, video, picture, template or blog post) as the server sends it, also used as
 * list and detail response. Serializable: screens pass it in intents and other Serializable
 * beans hold it, so every field type must be serializable too.
 */
public class MaterialBean implements Serializable {
    /**
     * Set on the outer response instance. On an item inside data or list it stays at its default
     * of 0 unless the payload repeats it.
     */
    private int code;
    /**
     * A page of items when this instance is a list response.
     */
    private List<MaterialBean> data;
    /**
     * Sub-items (episodes) when this instance is a detail response.
     */
    private List<MaterialBean> list;
    private int audio_id;
    private String title;
    private String desc;
    /**
     * Price as text. Each Variation has its own money, so a product with variants has a price here
     * and one per variant.
     */
    private String money;
    /**
     * Product kind; it picks the detail screen: 1 picture, 2 or 3 template, 4 audio/FM, 9997 or
     * 9998 blog post.
     */
    private int category;
    /**
     * categoryName has only a getter, so it comes from the parsed response, while category can
     * also be set.
     */
    private String categoryName;
    /**
     * There are three cover addresses: cover_image_src can be set, while big_cover_image_src and
     * original_cover can only be read.
     */
    private String cover_image_src;
    private String big_cover_image_src;
    private String original_cover;
    private String smallMedia;
    private String src;
    private int author_id;
    private String author_name;
    private String author_image_src;
    private String appIntroduction;
    private int user_id;
    /**
     * isFree, isPurchased and isVip are int flags with setters, so a screen can change them on its
     * own bean.
     */
    private int isFree;
    private int isPurchased;
    private int isVip;
    /**
     * 1 collected; the screens write 2 for not collected.
     */
    private int isCollect;
    /**
     * is_buy is a separate int from isPurchased; both have setters, and nothing here links them.
     */
    private int is_buy;
    /**
     * Field name keeps the payload's spelling.
     */
    private String paly_count;
    private int comments_count;
    private int collect_count;
    /**
     * followers_count is text and has no setter.
     */
    private String followers_count;
    private int albumCount;
    /**
     * freeListenTime is an int with a setter, and nothing here ties it to audio_duration.
     */
    private int freeListenTime;
    /**
     * Length in seconds.
     */
    private int audio_duration;
    private String updated_at;
    private String share_url;
    /**
     * introduction, appIntroduction and descripthin are three separate text fields, each with only
     * a getter.
     */
    private String introduction;
    /**
     * HTML description, field name as the payload spells it.
     */
    private String descripthin;
    /**
     * license, download_order and download_productid have setters and also appear in each
     * Variation, so a screen can copy the chosen variant's values onto the product.
     */
    private String license;
    private String download_order;
    private String download_productid;
    /**
     * The same trio as in BlogBean and Variation: gold is an int, user_gold a double and
     * discount_price text.
     */
    private int gold;
    private double user_gold;
    private String discount_price;
    /**
     * follow_type has a setter, so a detail screen can change it on its own bean.
     */
    private int follow_type;
    /**
     * Licence variants (standard, extended) of a picture or template.
     */
    private List<Variation> variations;
    /**
     * Width and height are floats, so a size can be scaled without integer truncation.
     */
    private ProductImageParameter product_image_parameter;
    private CreatorBean creator;
    private ProductTypeBean product_type;
    /**
     * A second ProductTypeBean beside product_type; both are read-only here.
     */
    private ProductTypeBean wab_product_type;
    private BlockChain block_chain;
    private List<TagBean> tag;
    /**
     * Two separate image lists, both read-only, and nothing here ties their lengths or order
     * together.
     */
    private List<String> image_list;
    private List<String> big_image_arr;
    /**
     * The series (special) the item belongs to, if any.
     */
    private CategoryArr collection;
    /**
     * user_list has a setter, so screens can attach users to a bean themselves.
     */
    private List<SearchUserBean> user_list;
    /**
     * Has only a getter, so the list comes from the parsed response.
     */
    private List<ProductItemBean> product_variable;
    /**
     * Local download state, 0 until a screen sets it.
     */
    private int downloadState;
    /**
     * Local selection state.
     */
    private boolean isIscheck;
    /**
     * Local state: whether the item shows on the schedule screen.
     */
    private boolean isShow;
    /**
     * Local playback progress.
     */
    private int progress;
    /**
     * Kept beside progress so a screen can hold two positions; nothing here relates them.
     */
    private int lastProgress;

    public int getCode() {
        return code;
    }

    public List<MaterialBean> getData() {
        return data;
    }

    /**
     * Replaces the whole page list; the list passed in is stored as is, not copied.
     */
    public void setData(List<MaterialBean> data) {
        this.data = data;
    }

    /**
     * There is no setter, so this holds only what the parsed detail response put there.
     */
    public List<MaterialBean> getList() {
        return list;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns 0 when no category has been set, a value outside the listed kinds.
     */
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCover_image_src() {
        return cover_image_src;
    }

    public void setCover_image_src(String cover_image_src) {
        this.cover_image_src = cover_image_src;
    }

    public String getBig_cover_image_src() {
        return big_cover_image_src;
    }

    public String getOriginal_cover() {
        return original_cover;
    }

    public String getSmallMedia() {
        return smallMedia;
    }

    public void setSrc(String src) {
        this.src = src;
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

    public String getAppIntroduction() {
        return appIntroduction;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns 0 until the field is set, which is distinct from both 1 and 2.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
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

    public String getFollowers_count() {
        return followers_count;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getFreeListenTime() {
        return freeListenTime;
    }

    public void setFreeListenTime(int freeListenTime) {
        this.freeListenTime = freeListenTime;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDescripthin() {
        return descripthin;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getDownload_order() {
        return download_order;
    }

    public void setDownload_order(String download_order) {
        this.download_order = download_order;
    }

    public String getDownload_productid() {
        return download_productid;
    }

    public void setDownload_productid(String download_productid) {
        this.download_productid = download_productid;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public double getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(double user_gold) {
        this.user_gold = user_gold;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }

    /**
     * Returns the list itself, so changes a caller makes to it change this bean.
     */
    public List<Variation> getVariations() {
        return variations;
    }

    public ProductImageParameter getProduct_image_parameter() {
        return product_image_parameter;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public ProductTypeBean getProduct_type() {
        return product_type;
    }

    public ProductTypeBean getWab_product_type() {
        return wab_product_type;
    }

    public BlockChain getBlock_chain() {
        return block_chain;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public List<String> getBig_image_arr() {
        return big_image_arr;
    }

    /**
     * Returns the series object itself, not a copy; setCollection replaces it.
     */
    public CategoryArr getCollection() {
        return collection;
    }

    public void setCollection(CategoryArr collection) {
        this.collection = collection;
    }

    public List<SearchUserBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<SearchUserBean> user_list) {
        this.user_list = user_list;
    }

    public List<ProductItemBean> getProduct_variable() {
        return product_variable;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * The getter and setter keep the field's doubled name, as isIscheck and setIscheck.
     */
    public boolean isIscheck() {
        return isIscheck;
    }

    public void setIscheck(boolean isIscheck) {
        this.isIscheck = isIscheck;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    public void setLastProgress(int lastProgress) {
        this.lastProgress = lastProgress;
    }

    /**
     * Local state of the short-video list: true on the one row that is playing. Public so
     * Kotlin callers can assign it as showVideo.
     */
    public boolean showVideo;

    /**
     * Returns the same value as the public field, so the accessor pair and direct field access can
     * be used interchangeably.
     */
    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * One licence variant with its own price, order and download ids.
     */
    public static class Variation implements Serializable {
        /**
         * Unlike the product, a variant has no setters for gold, user_gold and discount_price,
         * only getters.
         */
        private int variations_id;
        private String money;
        private String download_order;
        private String download_productid;
        private int gold;
        private double user_gold;
        private String discount_price;

        /**
         * Field names match the product's own price and download fields, so a variant's values
         * line up with them one for one.
         */
        public int getVariations_id() {
            return variations_id;
        }

        public String getMoney() {
            return money;
        }

        /**
         * money, download_order and download_productid have setters here too.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public String getDownload_order() {
            return download_order;
        }

        public void setDownload_order(String download_order) {
            this.download_order = download_order;
        }

        public String getDownload_productid() {
            return download_productid;
        }

        public void setDownload_productid(String download_productid) {
            this.download_productid = download_productid;
        }

        public int getGold() {
            return gold;
        }

        public double getUser_gold() {
            return user_gold;
        }

        public String getDiscount_price() {
            return discount_price;
        }
    }

    /**
     * Pixel size of the product image.
     */
    public static class ProductImageParameter implements Serializable {
        /**
         * Both read 0 until set, so a caller dividing one by the other must check for zero first.
         */
        private float width;
        private float height;

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
