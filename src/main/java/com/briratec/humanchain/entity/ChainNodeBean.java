/*
 * Holds one chain node's fields: block number, hashes, owner, endorsement, timestamp, type, image
 * and fingerprint. It also holds a list of nested Content records and two lists of further
 * ChainNodeBean objects, content and data, so nodes can nest. It has no logic; each field has a
 * getter and setter, and position and isShowBack sit beside the data fields.
 */
package com.briratec.humanchain.entity;

import java.util.List;

public class ChainNodeBean {


    private int blocknum;

    private String datahash;

    private String owner;

    private String block_endors;
    /**
     * The timestamp is kept as a String and is never parsed or compared here.
     */
    private String timestamp;
    private String type;
    private List<Content> content_info;
    /**
     * Starts at 0 and is only stored; nothing in this class updates it when the lists change.
     */
    private int position;
    /**
     * content and data are both lists of this same class and are set independently. Each is null
     * until its setter runs.
     */
    private List<ChainNodeBean> content;

    private List<ChainNodeBean> data;

    public List<ChainNodeBean> getData() {
        return data;
    }

    public void setData(List<ChainNodeBean> data) {
        this.data = data;
    }

    public String getBlock_endors() {
        return block_endors;
    }

    public void setBlock_endors(String block_endors) {
        this.block_endors = block_endors;
    }

    public int getBlocknum() {
        return blocknum;
    }

    public void setBlocknum(int blocknum) {
        this.blocknum = blocknum;
    }

    public String getDatahash() {
        return datahash;
    }

    public void setDatahash(String datahash) {
        this.datahash = datahash;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Content> getContent_info() {
        return content_info;
    }

    public void setContent_info(List<Content> content_info) {
        this.content_info = content_info;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<ChainNodeBean> getContent() {
        return content;
    }

    public void setContent(List<ChainNodeBean> content) {
        this.content = content;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }

    private String img_src;

    public String getFinger_print() {
        return finger_print;
    }

    public void setFinger_print(String finger_print) {
        this.finger_print = finger_print;
    }

    /**
     * This finger_print is separate from the one in Content, and setting one does not affect the
     * other.
     */
    private String finger_print;
    /**
     * Starts false; it is read through isShowBack() and written through setShowBack.
     */
    private boolean isShowBack = false;

    public boolean isShowBack() {
        return isShowBack;
    }

    public void setShowBack(boolean showBack) {
        isShowBack = showBack;
    }

    /**
     * A non-static, package-private inner class. Creating one requires an enclosing ChainNodeBean,
     * and code outside this package cannot name the element type of content_info.
     */
    class Content {

        private String asset_type;
        private String finger_print;
        private String seller_chain_id;
        private String product_id;

        public String getAsset_type() {
            return asset_type;
        }

        public void setAsset_type(String asset_type) {
            this.asset_type = asset_type;
        }

        public String getFinger_print() {
            return finger_print;
        }

        public void setFinger_print(String finger_print) {
            this.finger_print = finger_print;
        }

        public String getSeller_chain_id() {
            return seller_chain_id;
        }

        public void setSeller_chain_id(String seller_chain_id) {
            this.seller_chain_id = seller_chain_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }
}
