/*
 * Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x, which no package registry we
 * can reach serves. Written from the app's own implementers and callers, not from the library's
 * source.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a multi-layout adapter; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
