/*
 * Holds one user's profile and account state as a serializable, mutable bean. It covers identity
 * and avatar, follow counts and followed categories, vendor, shop and VIP flags, reading and
 * purchase statistics, earnings, score data and personal details. Every method only reads or
 * writes its own field, so no accessor depends on another and calls may come in any order. The
 * data field holds a further UserBean, letting one instance wrap another. Similar quantities use
 * different types; for example, followers_count is a String but collection_count is an int.
 */
package com.briratec.humanchain.entity;

import com.briratec.humanchain.bean.ScoreInfoBean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    private int user_id;
    private String user_name;
    private String user_image_src;
    private String introduction;
    private int follow_type;
    /**
     * Both follow counts are Strings. They are stored as given and must be parsed before any
     * arithmetic.
     */
    private String followers_count;
    private String following_count;
    /**
     * isVender and is_vender are two separate fields with their own accessors. Setting one leaves
     * the other unchanged, so code reading vendor status must use whichever one its source filled.
     */
    private int isVender;
    /**
     * This list holds the inner Category type, so each element is tied to a UserBean instance; see
     * Category for what that means.
     */
    private List<Category> user_follow_category;
    /**
     * The VIP flag is an int rather than a boolean, so any value can be stored, not only 0 or 1.
     * vipExpired is a separate field, and nothing here keeps the two consistent.
     */
    private int isVip;
    private int is_vender; //当前用户是否为商家
    private int is_shop; //是否开店
    /**
     * 用户历史总收益
     */
    private String user_total_history_money;
    private String share_url; //分享链接
    private String read_count; //阅读数量
    private String read_time_count; //阅读时常
    private String user_read_count; //用户阅读总数
    private String web_share_personal_center; //个人中心分享
    /**
     * This count is an int while login_day is a String. The two are stored separately, and nothing
     * in this class keeps them in step.
     */
    private int login_continuity_day; //连续登录天数
    private int collection_count; //收藏数量
    private int purchase_count; //购买数量
    private String login_day; //最近登录天数
    private int code;

    private String shopincome;
    private String parent; //上级账号
    private String shop_id;
    private String shop_image_src;

    public String getShop_image_src() {
        return shop_image_src;
    }

    public void setShop_image_src(String shop_image_src) {
        this.shop_image_src = shop_image_src;
    }

    /**
     * The rrpoint field is declared below these accessors. Java instance fields can be used
     * anywhere in the class body, so that placement has no effect.
     */
    public String getRrpoint() {
        return rrpoint;
    }

    public void setRrpoint(String rrpoint) {
        this.rrpoint = rrpoint;
    }

    private String rrpoint;
    private String shop_share_url;
    /**
     * Stored as an int that stays 0 until set, with no check on which values are allowed.
     */
    private int no_password;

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public String getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(String followers_count) {
        this.followers_count = followers_count;
    }

    public int getIsVender() {
        return isVender;
    }

    public void setIsVender(int isVender) {
        this.isVender = isVender;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * vipExpired, creditsTitle and credits are Strings declared mid-class. Where they are declared
     * has no effect on the accessors or on serialization.
     */
    private String vipExpired;
    private String creditsTitle;
    private String credits;

    public String getCreditsTitle() {
        return creditsTitle;
    }

    public void setCreditsTitle(String creditsTitle) {
        this.creditsTitle = creditsTitle;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipExpired() {
        return vipExpired;
    }

    public void setVipExpired(String vipExpired) {
        this.vipExpired = vipExpired;
    }

    public int getIs_vender() {
        return is_vender;
    }

    public void setIs_vender(int is_vender) {
        this.is_vender = is_vender;
    }

    public int getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    public String getUser_total_history_money() {
        return user_total_history_money;
    }

    public void setUser_total_history_money(String user_total_history_money) {
        this.user_total_history_money = user_total_history_money;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getShopincome() {
        return shopincome;
    }

    public void setShopincome(String shopincome) {
        this.shopincome = shopincome;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_share_url() {
        return shop_share_url;
    }

    public void setShop_share_url(String shop_share_url) {
        this.shop_share_url = shop_share_url;
    }

    public int getNo_password() {
        return no_password;
    }

    public void setNo_password(int no_password) {
        this.no_password = no_password;
    }

    public String getLogin_day() {
        return login_day;
    }

    public void setLogin_day(String login_day) {
        this.login_day = login_day;
    }

    /**
     * gold is text while daily_score is an int. Each is read and written only through its own
     * accessor pair.
     */
    private String gold;
    /**
     * Sex is an int code stored as given, 0 by default.
     */
    private int sex;
    private String birthday;
    private String area;
    /**
     * This refers to ScoreInfoBean from the bean package. Serializing a UserBean only succeeds if
     * this object is also serializable whenever it is non-null.
     */
    private ScoreInfoBean score_info;
    private String vip_image_src;
    private int daily_score;
    /**
     * The phone number is plain text with no format check.
     */
    private String phone;
    /**
     * A nested UserBean that is null until set. Because it has the same type, data links can nest,
     * and getData returns the held reference, not a copy.
     */
    private UserBean data;

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public int getPurchase_count() {
        return purchase_count;
    }

    public void setPurchase_count(int purchase_count) {
        this.purchase_count = purchase_count;
    }

    public List<Category> getUser_follow_category() {
        return user_follow_category;
    }

    public void setUser_follow_category(List<Category> user_follow_category) {
        this.user_follow_category = user_follow_category;
    }

    public int getLogin_continuity_day() {
        return login_continuity_day;
    }

    public void setLogin_continuity_day(int login_continuity_day) {
        this.login_continuity_day = login_continuity_day;
    }

    public String getRead_time_count() {
        return read_time_count;
    }

    public void setRead_time_count(String read_time_count) {
        this.read_time_count = read_time_count;
    }

    public String getUser_read_count() {
        return user_read_count;
    }

    public void setUser_read_count(String user_read_count) {
        this.user_read_count = user_read_count;
    }

    public String getWeb_share_personal_center() {
        return web_share_personal_center;
    }

    public void setWeb_share_personal_center(String web_share_personal_center) {
        this.web_share_personal_center = web_share_personal_center;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    public ScoreInfoBean getScore_info() {
        return score_info;
    }

    public void setScore_info(ScoreInfoBean score_info) {
        this.score_info = score_info;
    }

    public String getVip_image_src() {
        return vip_image_src;
    }

    public void setVip_image_src(String vip_image_src) {
        this.vip_image_src = vip_image_src;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getDaily_score() {
        return daily_score;
    }

    public void setDaily_score(int daily_score) {
        this.daily_score = daily_score;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Category is a non-static inner class, so it can only be created through an enclosing
     * UserBean instance and keeps a hidden reference to it. Serializing a Category therefore also
     * writes that enclosing UserBean.
     */
    public class Category implements Serializable {
        private String category_name;
        private int category_id;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }
    }
}
