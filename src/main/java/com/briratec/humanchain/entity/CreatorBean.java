package com.briratec.humanchain.entity;

import java.io.Serializable;

/**
 * The creator shown on a product's detail page. Serializable because MaterialBean holds it.
 */
public class CreatorBean implements Serializable {
    /**
     * No setters: fields are filled only by deserialization.
     */
    private String name;
    private String image;
    private String desc;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }
}
