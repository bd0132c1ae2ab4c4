/*
 * Holds one transaction's profit-detail record as a serializable, mutable bean. Each party to the
 * trade (buyer, seller, sharer, product supplier) is kept as a hash and an account string, and
 * buyer and seller also carry parent and root hash/account pairs. Chain position (block_id,
 * tx_hash) and product and order details sit beside them. The fields list, data and product hold
 * further instances of this same class, so one object can wrap a single record, a nested product
 * or a list of records. Most accessors just read or write a field, but the product_id, parent_id
 * and shop_id getters trim a ".0" before returning.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets Java serialization write every field, and the nested instances in
 * list, data and product are written along with this one.
 */
public class TransProfitDetailsBean implements Serializable {
    private String buyer_name; //买家名称
    private String share_account; //分享人账户
    private String shop_user_account; //商品提供者账户
    private String account; //账户
    private int block_id;
    private String tx_hash;
    /**
     * Raw text as it was set. It may carry a ".0" that getProduct_id removes on read, but the
     * field itself keeps the original.
     */
    private String product_id;
    private String product_hash;
    private String share_hash;
    private String buyer_hash;
    /**
     * The buyer's parent and root levels each have their own hash and account. These four values
     * are only stored here, never derived from buyer_hash or from each other.
     */
    private String buyer_parent_hash;
    private String buyer_parent_account;
    private String buyer_root_hash;
    private String buyer_root_account;
    private String shop_user_hash; //商品提供者hash
    private String seller_hash; //卖家hash
    private String seller_account;
    /**
     * The seller's parent and root pairs follow the same rule as the buyer's: four independent
     * strings that this class never fills in from seller_hash.
     */
    private String seller_parent_hash;
    private String seller_parent_account;
    private String seller_root_hash;
    private String seller_root_account;
    private String peer_hash;
    /**
     * platform, category and prod_type are stored as given. This class attaches no meaning or
     * range check to these numbers, and each defaults to 0 until set.
     */
    private int platform;

    private int seller_id; //卖家用户id
    /**
     * Elements use the Peer type nested in ProfitDetailsBean, so the peer entries here have the
     * same shape as in that class.
     */
    private List<ProfitDetailsBean.Peer> peer_arr;

    /**
     * Price is kept as text, so this class does no rounding or number parsing. Callers must
     * convert it before doing arithmetic.
     */
    private String price;
    /**
     * list, data and product are typed as this class itself. They stay null until set, and a chain
     * of data or product links can nest to any depth.
     */
    private List<TransProfitDetailsBean> list;
    private TransProfitDetailsBean data;
    private TransProfitDetailsBean product;
    private String shopname;
    private String shop_id;
    private String seller_name;
    private String name;

    /**
     * Order time is plain text, with no date parsing or format check in this class.
     */
    private String ordertime;
    private String src;
    private int category;
    private int prod_type;
    private String ordernum; //订单号
    private String parent_id;
    private String license; //版权信息

    public List<ProfitDetailsBean.Peer> getPeer_arr() {
        return peer_arr;
    }

    public void setPeer_arr(List<ProfitDetailsBean.Peer> peer_arr) {
        this.peer_arr = peer_arr;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public TransProfitDetailsBean getData() {
        return data;
    }

    public void setData(TransProfitDetailsBean data) {
        this.data = data;
    }

    public List<TransProfitDetailsBean> getList() {
        return list;
    }

    public void setList(List<TransProfitDetailsBean> list) {
        this.list = list;
    }

    public TransProfitDetailsBean getProduct() {
        return product;
    }

    public void setProduct(TransProfitDetailsBean product) {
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

    /**
     * Cuts the string at the last ".0" whenever ".0" appears anywhere in it. "12.0" gives "12" and
     * "1.0.0" gives "1.0", while "10.05" gives "10" because everything from that ".0" onward is
     * dropped. A value with no ".0", such as "12", comes back unchanged. A null field throws
     * NullPointerException at contains, so product_id must be set first.
     */
    public String getProduct_id() {
        // 去掉数字转字符串时带上的 ".0"
        if (product_id.contains(".0")) {
            return product_id.substring(0, product_id.lastIndexOf(".0"));
        }
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Trims the same way as getProduct_id, so "7.0" becomes "7". The stored parent_id is left
     * untouched, so serialization and later reads still see the original text.
     */
    public String getParent_id() {
        if (parent_id.contains(".0")) {
            return parent_id.substring(0, parent_id.lastIndexOf(".0"));
        }
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    /**
     * Applies the same ".0" trimming as getProduct_id and getParent_id, only on read; for example
     * "305.0" yields "305". shop_id must be non-null before this call, or contains throws
     * NullPointerException.
     */
    public String getShop_id() {
        if(shop_id.contains(".0")) {
            return shop_id.substring(0, shop_id.lastIndexOf(".0"));
        }
        return shop_id;
    }

    public void setShop_id(String shop_id) {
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
}
