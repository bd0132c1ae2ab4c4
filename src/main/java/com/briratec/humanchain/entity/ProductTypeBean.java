package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * File facts of a product (size, type, upload time, licence terms). Serializable because it is
 * put into fragment arguments and sits inside MaterialBean.
 */
public class ProductTypeBean implements Serializable {
    /**
     * Size is text, as sent; parse it before any arithmetic.
     */
    private String size;
    private String file_type;
    private String create_at;
    private String producttype;
    /**
     * HTML description; detail screens copy it in from the product before showing it.
     */
    private String content;
    /**
     * Licence terms, one line each.
     */
    private List<String> extend;

    public String getSize() {
        return size;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getProducttype() {
        return producttype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getExtend() {
        return extend;
    }

    public void setExtend(List<String> extend) {
        this.extend = extend;
    }
}
