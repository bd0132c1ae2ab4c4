/*
 * Stand-in for IExpandable of BaseRecyclerViewAdapterHelper 2.x, which no package registry we can
 * reach serves. Written from the app's own callers (AbstractExpandableItem subclasses and the
 * adapter's expand/collapse), not from the library's source.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item that can show its sub items below itself in the adapter.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of the item in its tree.
     */
    int getLevel();
}
