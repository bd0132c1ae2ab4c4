package com.briratec.humanchain.widget;

import com.briratec.humanchain.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more row for BaseQuickAdapter lists: a spinner with "加载中..." while the next
 * page loads, "加载失败，点击重试" after a failure and "到底了" once there is no more.
 */
public class EndLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must hold views with the three ids below.
        return R.layout.widget_end_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.end_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.end_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        // Shown once the adapter reports that no more pages exist.
        return R.id.end_load_more_end;
    }
}
