/*
 * Abstract generic entry for sectioned lists. An entry is either a header, optionally marked as a
 * footer too, whose header and footer are the same object, or a body item held in t.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;

public abstract class SectionBean<T> implements Serializable {
    public boolean isHeader;
    public boolean isFooter;
    public T header;
    public T t;
    public T footer;

    public SectionBean(boolean isHeader, T header) {
        this.isHeader = isHeader;
        this.header = header;
        this.footer = header;
        this.t = null;
    }

    public SectionBean(boolean isHeader, boolean isFooter, T header) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.header = header;
        this.footer = header;
        this.t = null;
    }

    /**
     * The item constructor sets header to null and leaves isFooter false and footer null by
     * default.
     */
    public SectionBean(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
