package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The search history. It is stored with PreferencesUtils.putObject, which writes it with Java
 * serialization, so it is Serializable.
 */
public class TagsBean implements Serializable {
    /**
     * The list must be a serializable implementation such as ArrayList, or putObject cannot write
     * it.
     */
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
