/*
 * Stand-in for OnLoadMoreListener of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which
 * no package registry we can reach serves. Written from the app's own implementers, not from the
 * library's source.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts loading more (its content was scrolled to the end).
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
