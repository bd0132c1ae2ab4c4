/*
 * Stand-in for SimpleLoadMoreView of BaseRecyclerViewAdapterHelper 2.x, which no package registry
 * we can reach serves. Not named by the app: it is the load-more row of the adapters that never
 * call setLoadMoreView. Its layout lives in the app's resources
 * (res/layout/brvah_quick_view_load_more.xml, texts in res/values/brvah.xml).
 */
package com.chad.library.adapter.base.loadmore;

import com.briratec.humanchain.R;

/**
 * Default load-more row: a spinner with a text, a "tap to retry" text and an end text.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
