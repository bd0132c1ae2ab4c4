/*
 * A list entry that is either a header or an item, depending on the constructor used; the unused
 * payload field stays null.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;

public abstract class CategorySectionEntity<T> implements Serializable {
    public boolean isHeader;

    public T header;

    public T t;

    /**
     * isHeader comes from the caller even when it is false, and t is always null here.
     */
    public CategorySectionEntity(boolean isHeader, T header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public CategorySectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
