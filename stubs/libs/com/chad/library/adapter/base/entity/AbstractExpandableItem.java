/*
 * Stand-in for AbstractExpandableItem of BaseRecyclerViewAdapterHelper 2.x, which no package
 * registry we can reach serves. Written from the app's own callers (CatalogOneBean and the
 * presenters that fill and read its sub items), not from the library's source.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable item holding its sub items and its expanded flag; subclasses give the level.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    protected boolean mExpanded = false;
    /** Null until sub items are set or added. */
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    /**
     * Inserts a sub item at the given index, or appends it when the index is out of range.
     */
    public void addSubItem(int position, T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        if (position >= 0 && position < mSubItems.size()) {
            mSubItems.add(position, subItem);
        } else {
            mSubItems.add(subItem);
        }
    }
}
