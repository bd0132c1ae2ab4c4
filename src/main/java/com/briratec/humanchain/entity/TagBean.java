package com.briratec.humanchain.entity;

import java.io.Serializable;

/**
 * One product tag. Serializable because AudioBean and MaterialBean, both Serializable, hold
 * lists of it.
 */
public class TagBean implements Serializable {
    /**
     * A String field, so the class stays Serializable with no further work.
     */
    private String tag_name;

    public String getTag_name() {
        return tag_name;
    }
}
