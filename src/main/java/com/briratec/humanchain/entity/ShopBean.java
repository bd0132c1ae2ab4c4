package com.briratec.humanchain.entity;

/**
 * One shop in the search results. The payload spells the image both shopimage and shopimag, so
 * both are kept.
 */
public class ShopBean {
    private int shop_id;
    private int shop_user_id;
    private String shopname;
    /**
     * The two spellings are separate fields, and whichever key the payload omits leaves its field
     * null.
     */
    private String shopimage;
    private String shopimag;
    private String shopintroduction;
    private int follow_type;

    public int getShop_id() {
        return shop_id;
    }

    public int getShop_user_id() {
        return shop_user_id;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopimage() {
        return shopimage;
    }

    public String getShopimag() {
        return shopimag;
    }

    public String getShopintroduction() {
        return shopintroduction;
    }

    public int getFollow_type() {
        return follow_type;
    }

    /**
     * The only setter, so the follow state of a shown row can change after parsing.
     */
    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }
}
