/*
 * Holds one record of a deal between a seller and a buyer as plain mutable properties. These cover
 * party names and hashes, numeric ids, recommend and node strings, a block height, a price, an
 * image, a title and a list of per-user Value entries. Each method only reads or writes one field,
 * so nothing is checked, derived or ordered. Any field that is never set stays null for object
 * types and 0 for int.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class NodeBean {

    /**
     * _id is a String kept apart from the int id field; the two are stored and returned
     * independently, and nothing keeps them in agreement.
     */
    private String _id;
    private String sell;
    private String buyer;
    private String shop;
    private String orderNo;
    private String dealDate;
    private String productHash;
    private String dealHash;
    private String sellHash;
    /**
     * sellID and buyerID are ints kept beside the String sellHash and buyerHash; nothing here
     * links a hash to its id, so both must be set separately.
     */
    private int sellID;
    private String buyerHash;
    private int buyerID;
    private String sellRecommend;
    private String buyerRecommend;
    private String sellNode;
    private String buyerNode;
    /**
     * shophash is written in lower case, unlike the other hash fields, and its accessors
     * getShophash and setShophash follow that spelling. Any caller or name-based mapping must use
     * it exactly as written.
     */
    private String shophash;
    private int blockHeight;
    private String node;
    /**
     * price is an int, so it holds only whole numbers, while the per-user amounts in Value are
     * floats.
     */
    private int price;
    private String image;
    private String title;
    private int id;
    /**
     * The field name starts with a capital V, so the setter can assign it without this because its
     * parameter values differs in case. It stays null until setValues is called. The getter
     * returns the stored list itself, so changes made through it show up in this bean.
     */
    private List<Value> Values;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getProductHash() {
        return productHash;
    }

    public void setProductHash(String productHash) {
        this.productHash = productHash;
    }

    public String getDealHash() {
        return dealHash;
    }

    public void setDealHash(String dealHash) {
        this.dealHash = dealHash;
    }

    public String getSellHash() {
        return sellHash;
    }

    public void setSellHash(String sellHash) {
        this.sellHash = sellHash;
    }

    public int getSellID() {
        return sellID;
    }

    public void setSellID(int sellID) {
        this.sellID = sellID;
    }

    public String getBuyerHash() {
        return buyerHash;
    }

    public void setBuyerHash(String buyerHash) {
        this.buyerHash = buyerHash;
    }

    public int getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(int buyerID) {
        this.buyerID = buyerID;
    }

    public String getSellRecommend() {
        return sellRecommend;
    }

    public void setSellRecommend(String sellRecommend) {
        this.sellRecommend = sellRecommend;
    }

    public String getBuyerRecommend() {
        return buyerRecommend;
    }

    public void setBuyerRecommend(String buyerRecommend) {
        this.buyerRecommend = buyerRecommend;
    }

    public String getSellNode() {
        return sellNode;
    }

    public void setSellNode(String sellNode) {
        this.sellNode = sellNode;
    }

    public String getBuyerNode() {
        return buyerNode;
    }

    public void setBuyerNode(String buyerNode) {
        this.buyerNode = buyerNode;
    }

    public String getShophash() {
        return shophash;
    }

    public void setShophash(String shophash) {
        this.shophash = shophash;
    }

    public int getBlockHeight() {
        return blockHeight;
    }

    public void setBlockHeight(int blockHeight) {
        this.blockHeight = blockHeight;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public List<Value> getValues() {
        return Values;
    }

    public void setValues(List<Value> values) {
        Values = values;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Value is an inner class with no static keyword and no access modifier. Creating one needs an
     * enclosing NodeBean instance, and only code in the same package can name the type, even
     * though getValues and setValues are public.
     */
    class Value {

        private int UserID;
        /**
         * The field Value has the same name as its class; as a float it holds fractional amounts
         * at single precision only.
         */
        private float Value;
        private int RoleType;
        private String Wallet;

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public float getValue() {
            return Value;
        }

        public void setValue(float Value) {
            this.Value = Value;
        }

        public int getRoleType() {
            return RoleType;
        }

        public void setRoleType(int RoleType) {
            this.RoleType = RoleType;
        }

        public String getWallet() {
            return Wallet;
        }

        public void setWallet(String Wallet) {
            this.Wallet = Wallet;
        }
    }
}
