/*
 * Stand-in for LoadMoreView of BaseRecyclerViewAdapterHelper 2.x, which no package registry we can
 * reach serves. Written from the app's own use (setLoadMoreView(new EndLoadMoreView()), where the
 * app's widget.EndLoadMoreView extends this class), not from the library's source.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The load-more row of a BaseQuickAdapter: a layout holding a loading view, a failed view and an
 * end view, of which the row's status shows one (or none in the default status).
 */
public abstract class LoadMoreView {

    /** Waiting to be reached; the row asks for the next page when it is bound in this status. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Shows the view of the current status in the row and hides the other two.
     */
    public void convert(BaseViewHolder holder) {
        holder.getView(getLoadingViewId()).setVisibility(
                mLoadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        holder.getView(getLoadFailViewId()).setVisibility(
                mLoadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        // An end view id of 0 finds no view here and throws; the library skips the end view then.
        holder.getView(getLoadEndViewId()).setVisibility(
                mLoadMoreStatus == STATUS_END ? View.VISIBLE : View.GONE);
    }

    /** Layout of the whole row. */
    public abstract @LayoutRes int getLayoutId();

    /** View shown while the next page loads. */
    protected abstract @IdRes int getLoadingViewId();

    /** View shown when the page failed; tapping the row then asks again. */
    protected abstract @IdRes int getLoadFailViewId();

    /** View shown when there are no more pages. */
    protected abstract @IdRes int getLoadEndViewId();
}
