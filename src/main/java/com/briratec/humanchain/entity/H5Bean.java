package com.briratec.humanchain.entity;

/**
 * Payload of the web page's appChangeNavTitle call.
 */
public class H5Bean {
    /**
     * No setter; filled only when the call's payload is deserialized.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
