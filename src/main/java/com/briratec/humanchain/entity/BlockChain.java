/*
 * Serializable holder for an int block id and string product id, etag and public key, each with a
 * plain getter and setter.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;

public class BlockChain implements Serializable {

    /**
     * The id is an int while the product id beside it is a String, so the two are not
     * interchangeable.
     */
    private int block_id;
    private String block_product_id;
    private String etag;
    private String pubkey; //公钥



    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getBlock_product_id() {
        return block_product_id;
    }

    public void setBlock_product_id(String block_product_id) {
        this.block_product_id = block_product_id;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getPubkey() {
        return pubkey;
    }

    public void setPubkey(String pubkey) {
        this.pubkey = pubkey;
    }
}
