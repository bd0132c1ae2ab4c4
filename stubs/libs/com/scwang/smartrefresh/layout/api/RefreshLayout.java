/*
 * Stand-in for RefreshLayout of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no
 * package registry we can reach serves. Written from the app's own call sites, not from the
 * library's source: the app only receives it as the listeners' parameter and calls nothing on it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
