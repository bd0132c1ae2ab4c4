/*
 * Describes a profit record as one flat, Serializable set of fields, and the same type is reused
 * for its wrapper and its nested parts. data holds a list of further ProfitDetailsBean objects,
 * product holds one more, and peer_arr holds Peer entries. Around a sale it stores transaction and
 * product hashes, plus hash and account strings for the buyer, the seller, their parent and root
 * links, the shop user and a share party. It also keeps names, a price, an order number and a
 * time. Which fields are filled at each nesting level depends entirely on what the caller sets.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

public class ProfitDetailsBean implements Serializable {

    /**
     * The int ids default to 0 when never set, which cannot be told apart from a real id of 0.
     */
    private int product_id;
    private int shop_id;
    private int block_id;
    private String tx_hash;
    private String buyer_hash;
    /**
     * Parent and root links come in pairs of a hash string and an account string. Nothing keeps
     * each pair in step, so changing a link means calling both setters.
     */
    private String buyer_parent_hash;
    private String buyer_parent_account;
    private String buyer_root_hash;
    private String buyer_root_account;
    private String shop_user_hash;
    private String shop_user_account;
    private String seller_hash;
    private String seller_account;
    private String seller_parent_hash;
    private String seller_parent_account;
    private String seller_root_hash;
    private String seller_root_account;
    private String peer_hash;
    private String product_hash;
    /**
     * platform and prod_type are bare ints with no named constants in this class, so the meaning
     * of a given number lies with the code that sets it.
     */
    private int platform;
    private int seller_id;
    private String ordernum;
    private String src;
    /**
     * product and data both point back to this same class, so one bean can nest others to any
     * depth. Serializing the outer bean writes the whole nested tree along with it.
     */
    private ProfitDetailsBean product;
    private int prod_type;
    private String shopname;
    private String name;
    private String seller_name;
    private String buyer_name;
    private String account;
    private String license;
    /**
     * price is a String here, so it is never checked to be numeric and must be parsed before any
     * sum or comparison.
     */
    private String price;
    /**
     * peer_arr is null until set; the getter returns the stored list itself, so edits made through
     * it change this bean.
     */
    private List<Peer> peer_arr;

    /**
     * data is the list form of this same class, so a wrapper and its entries share one type and
     * one set of fields, most of them left unset at each level.
     */
    private List<ProfitDetailsBean> data;
    /**
     * ordertime is kept as a plain String and never parsed, so its format is whatever the setter
     * was given.
     */
    private String ordertime;
    /**
     * share_account and share_hash form one more account and hash pair, alongside the buyer,
     * seller and shop ones.
     */
    private String share_account;
    private String share_hash;

    public List<Peer> getPeer_arr() {
        return peer_arr;
    }

    public void setPeer_arr(List<Peer> peer_arr) {
        this.peer_arr = peer_arr;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public List<ProfitDetailsBean> getData() {
        return data;
    }

    public void setData(List<ProfitDetailsBean> data) {
        this.data = data;
    }

    public ProfitDetailsBean getProduct() {
        return product;
    }

    public void setProduct(ProfitDetailsBean product) {
        this.product = product;
    }

    public int getProd_type() {
        return prod_type;
    }

    public void setProd_type(int prod_type) {
        this.prod_type = prod_type;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getTx_hash() {
        return tx_hash;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }

    public String getBuyer_hash() {
        return buyer_hash;
    }

    public void setBuyer_hash(String buyer_hash) {
        this.buyer_hash = buyer_hash;
    }

    public String getBuyer_parent_hash() {
        return buyer_parent_hash;
    }

    public void setBuyer_parent_hash(String buyer_parent_hash) {
        this.buyer_parent_hash = buyer_parent_hash;
    }

    public String getBuyer_parent_account() {
        return buyer_parent_account;
    }

    public void setBuyer_parent_account(String buyer_parent_account) {
        this.buyer_parent_account = buyer_parent_account;
    }

    public String getBuyer_root_hash() {
        return buyer_root_hash;
    }

    public void setBuyer_root_hash(String buyer_root_hash) {
        this.buyer_root_hash = buyer_root_hash;
    }

    public String getBuyer_root_account() {
        return buyer_root_account;
    }

    public void setBuyer_root_account(String buyer_root_account) {
        this.buyer_root_account = buyer_root_account;
    }

    public String getShop_user_hash() {
        return shop_user_hash;
    }

    public void setShop_user_hash(String shop_user_hash) {
        this.shop_user_hash = shop_user_hash;
    }

    public String getShop_user_account() {
        return shop_user_account;
    }

    public void setShop_user_account(String shop_user_account) {
        this.shop_user_account = shop_user_account;
    }

    public String getSeller_hash() {
        return seller_hash;
    }

    public void setSeller_hash(String seller_hash) {
        this.seller_hash = seller_hash;
    }

    public String getSeller_account() {
        return seller_account;
    }

    public void setSeller_account(String seller_account) {
        this.seller_account = seller_account;
    }

    public String getSeller_parent_hash() {
        return seller_parent_hash;
    }

    public void setSeller_parent_hash(String seller_parent_hash) {
        this.seller_parent_hash = seller_parent_hash;
    }

    public String getSeller_parent_account() {
        return seller_parent_account;
    }

    public void setSeller_parent_account(String seller_parent_account) {
        this.seller_parent_account = seller_parent_account;
    }

    public String getSeller_root_hash() {
        return seller_root_hash;
    }

    public void setSeller_root_hash(String seller_root_hash) {
        this.seller_root_hash = seller_root_hash;
    }

    public String getSeller_root_account() {
        return seller_root_account;
    }

    public void setSeller_root_account(String seller_root_account) {
        this.seller_root_account = seller_root_account;
    }

    public String getPeer_hash() {
        return peer_hash;
    }

    public void setPeer_hash(String peer_hash) {
        this.peer_hash = peer_hash;
    }

    public String getProduct_hash() {
        return product_hash;
    }

    public void setProduct_hash(String product_hash) {
        this.product_hash = product_hash;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShare_account() {
        return share_account;
    }

    public void setShare_account(String share_account) {
        this.share_account = share_account;
    }

    public String getShare_hash() {
        return share_hash;
    }

    public void setShare_hash(String share_hash) {
        this.share_hash = share_hash;
    }

    /**
     * Peer is an inner class without static, so each instance holds a hidden reference to a
     * ProfitDetailsBean. Serializing a Peer therefore also serializes that enclosing bean, and
     * creating a Peer needs an outer instance.
     */
    public class Peer implements Serializable {
        private String name;
        /**
         * height is a String, not a number, so comparing or ordering peers by it needs parsing
         * first.
         */
        private String height;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
