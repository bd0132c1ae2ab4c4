package com.briratec.humanchain.entity;

/**
 * Reply to an order request. The order facts come either at the top level or under data, which
 * has the same shape, depending on the endpoint.
 */
public class Orderbean {
    private int code;
    private String msg;
    /**
     * The same type is nested here, so one class parses both shapes. In the flat shape this stays
     * null.
     */
    private Orderbean data;
    /**
     * productId and product_id are both kept, since the payload key decides which one is filled.
     */
    private int productId;
    private String price;
    private int order_id;
    private int product_id;
    private int download_count;
    private String category_name;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Orderbean getData() {
        return data;
    }

    public int getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getDownload_count() {
        return download_count;
    }

    public String getCategory_name() {
        return category_name;
    }
}
