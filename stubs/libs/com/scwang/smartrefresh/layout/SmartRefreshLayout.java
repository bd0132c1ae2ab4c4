/*
 * Stand-in for SmartRefreshLayout of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which
 * no package registry we can reach serves. Written from the app's own call sites (layouts use it as
 * a tag around a list; code starts, finishes and listens to refreshes and load-mores), not from the
 * library's source. There is no pull-to-refresh drag and there are no header or footer classes: a
 * small spinner shows at the top while refreshing and at the bottom while loading more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Layout wrapping one content view (usually a list). {@link #autoRefresh()} starts a refresh and
 * calls the {@link OnRefreshListener}; when load-more and auto load-more are on, scrolling the
 * content to its end starts a load-more and calls the {@link OnLoadMoreListener}. Each lasts until
 * the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private ProgressBar mHeaderSpinner;
    private ProgressBar mFooterSpinner;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Whether scrolling the content to its end starts a load-more by itself.
     */
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /**
     * Starts a refresh and calls the refresh listener; the call is posted, so a listener set right
     * after this call is the one called. Returns false when a refresh or load-more is already
     * running.
     */
    public boolean autoRefresh() {
        if (!autoRefreshAnimationOnly()) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /**
     * Shows the refreshing state without calling the listener.
     */
    public boolean autoRefreshAnimationOnly() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHeaderSpinner = showSpinner(mHeaderSpinner, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        return true;
    }

    /**
     * Shows the loading-more state without calling the listener.
     */
    public boolean autoLoadMoreAnimationOnly() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        mFooterSpinner = showSpinner(mFooterSpinner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return true;
    }

    public void finishRefresh() {
        mRefreshing = false;
        hideSpinner(mHeaderSpinner);
    }

    /**
     * success is ignored; the library passes it to its header, which shows a success or failure
     * finish state.
     */
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    public void finishLoadMore() {
        mLoading = false;
        hideSpinner(mFooterSpinner);
    }

    /**
     * success is ignored here too; the library's footer shows a success or failure finish state
     * with it.
     */
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    /**
     * Finishes the load-more and stops further ones until {@link #resetNoMoreData()}.
     */
    public void finishLoadMoreWithNoMoreData() {
        // The library's footer shows a no-more-data notice from here on; this stub only hides its
        // spinner.
        finishLoadMore();
        mNoMoreData = true;
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    private void checkAutoLoadMore() {
        if (!mEnableLoadMore || !mEnableAutoLoadMore || mNoMoreData || mRefreshing || mLoading
                || mLoadMoreListener == null) {
            return;
        }
        View content = getContentView();
        // scrolled, and at the end: a content shorter than the layout never loads more by itself
        if (content == null || !content.canScrollVertically(-1) || content.canScrollVertically(1)) {
            return;
        }
        autoLoadMoreAnimationOnly();
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderSpinner && child != mFooterSpinner) {
                return child;
            }
        }
        return null;
    }

    private ProgressBar showSpinner(ProgressBar spinner, int gravity) {
        if (spinner == null) {
            spinner = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            int margin = (int) (12 * getResources().getDisplayMetrics().density);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
            params.topMargin = margin;
            params.bottomMargin = margin;
            addView(spinner, params);
        }
        spinner.setVisibility(VISIBLE);
        return spinner;
    }

    private static void hideSpinner(ProgressBar spinner) {
        if (spinner != null) {
            spinner.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
    }
}
