/*
 * Stand-in for OnRefreshListener of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which
 * no package registry we can reach serves. Written from the app's own implementers and lambdas, not
 * from the library's source.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the layout starts refreshing (for example after autoRefresh).
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
