/*
 * Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base),
 * which no package registry we can reach serves. Written from the app's own call sites (the members
 * its adapters, activities, fragments and presenters use), not from the library's source.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items bound through {@link #convert}. Around the data it
 * can show one header row and one footer row (each a vertical container of the added views), an
 * empty view while the data is empty, and a load-more row at the end that asks the
 * {@link RequestLoadMoreListener} for the next page when it is bound.
 *
 * <p>Positions handed to callers (item clicks, {@link #getItem}, the span lookup) are data
 * indexes, that is layout positions minus the header row. {@link #expand}, {@link #collapse} and
 * {@link #getViewByPosition} take layout positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types of the rows that are not data rows; kept far from the app's item types. */
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    /** Context of the RecyclerView the adapter is attached to; set before convert runs. */
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    /** The backing list, kept by reference: callers mutate it and then notify. */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private View mEmptyView;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;
    private boolean mIsUseEmpty = true;

    private OnItemClickListener mOnItemClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private boolean mLoadMoreEnable;
    private boolean mLoadMoreEndGone;

    private boolean mOpenAnimationEnable;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds one data item to its row.
     */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    /**
     * Replaces the data with the given list itself (not a copy; null means an empty list) and
     * re-arms load-more, so a refresh after {@link #loadMoreEnd} can page again.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoadMoreEndGone = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Appends the items to the backing list.
     */
    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            // the empty view and the load-more row may come or go as well
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
        }
    }

    /**
     * Inserts one item at the given data index.
     */
    public void addData(int position, T data) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(position, data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    /**
     * Removes the item at the given data index.
     */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /**
     * The live backing list.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data index, or null when the index is out of range.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ------------------------------------------------------------------ header, footer, empty

    /**
     * 1 when at least one header view was added, else 0; the headers share one row.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isEmptyShown() {
        return mIsUseEmpty && mEmptyView != null && mData.isEmpty();
    }

    /**
     * Whether the empty view is shown at all while the data is empty.
     */
    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    /**
     * Appends a header view above the data and returns its index among the headers.
     */
    public int addHeaderView(View header) {
        int before = getHeaderLayoutCount();
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        if (before == 0) {
            notifyDataSetChanged();
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * Replaces the first header view, or adds it when there is none; returns its index.
     */
    public int setHeaderView(View header) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        mHeaderLayout.removeViewAt(0);
        detach(header);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    /**
     * Appends a footer view below the data and returns its index among the footers.
     */
    public int addFooterView(View footer) {
        int before = getFooterLayoutCount();
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer.getContext());
        }
        detach(footer);
        mFooterLayout.addView(footer);
        if (before == 0) {
            notifyDataSetChanged();
        }
        return mFooterLayout.getChildCount() - 1;
    }

    /**
     * Sets the view shown in place of the rows while the data is empty, replacing the previous
     * one.
     */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        mEmptyView = emptyView;
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Whether the header row stays visible above the empty view.
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    /**
     * Whether the header and footer rows stay visible around the empty view.
     */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
        if (isEmptyShown()) {
            notifyDataSetChanged();
        }
    }

    private LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ------------------------------------------------------------------ load more

    /**
     * Turns on load-more: when the load-more row is bound, the listener is asked for the next
     * page (posted on the given RecyclerView).
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        int before = getLoadMoreViewCount();
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        mLoadMoreEndGone = false;
        notifyLoadMoreRow(before);
    }

    /**
     * Sets the view used for the load-more row.
     */
    public void setLoadMoreView(LoadMoreView loadingView) {
        loadingView.setLoadMoreStatus(mLoadMoreView.getLoadMoreStatus());
        mLoadMoreView = loadingView;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        notifyLoadMoreRow(before);
    }

    /**
     * The page is in; more may follow, so the row asks again the next time it is bound.
     */
    public void loadMoreComplete() {
        int before = getLoadMoreViewCount();
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        mLoadMoreEndGone = false;
        notifyLoadMoreRow(before);
    }

    /**
     * No more pages: the row shows its end state, or disappears when {@code gone} is true. It
     * stays so until {@link #setNewData}, {@link #loadMoreComplete} or a new listener.
     */
    public void loadMoreEnd(boolean gone) {
        int before = getLoadMoreViewCount();
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        mLoadMoreEndGone = gone;
        notifyLoadMoreRow(before);
    }

    /**
     * The page failed: the row shows its failed state, and tapping it asks again.
     */
    public void loadMoreFail() {
        int before = getLoadMoreViewCount();
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        mLoadMoreEndGone = false;
        notifyLoadMoreRow(before);
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreEndGone && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** Notifies the change of the load-more row, given whether it was shown before. */
    private void notifyLoadMoreRow(int before) {
        int after = getLoadMoreViewCount();
        int position = getLoadMoreViewPosition();
        if (before == 1 && after == 0) {
            notifyItemRemoved(position);
        } else if (before == 0 && after == 1) {
            notifyItemInserted(position);
        } else if (after == 1) {
            notifyItemChanged(position);
        }
    }

    private void bindLoadMore(K holder) {
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            // posted: the listener's answer notifies the adapter, which is not allowed mid-layout
            View host = mRecyclerView != null ? mRecyclerView : holder.itemView;
            host.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        mLoadMoreView.convert(holder);
    }

    // ------------------------------------------------------------------ clicks, spans, animation

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Span sizes of the data rows in a GridLayoutManager; the other rows span the full width.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    /**
     * Data rows fade in the first time they appear.
     */
    public void openLoadAnimation() {
        mOpenAnimationEnable = true;
    }

    // ------------------------------------------------------------------ expandable items

    /**
     * Shows the sub items of the expandable item at a layout position right below it and marks it
     * expanded. Returns the number of rows inserted.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List subItems = expandable.getSubItems();
        int count = 0;
        if (subItems != null) {
            // Sub items that are themselves marked expanded are added here without their own sub
            // items; the library inserts those as well.
            for (Object sub : subItems) {
                mData.add(index + 1 + count, (T) sub);
                count++;
            }
        }
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    /**
     * Removes the shown sub items (and, collapsing them too, their shown descendants) of the
     * expandable item at a layout position and marks it collapsed. Returns the number of rows
     * removed.
     */
    public int collapse(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        int count = removeShownSubItems((IExpandable) item);
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    private int removeShownSubItems(IExpandable expandable) {
        int count = 0;
        List subItems = expandable.getSubItems();
        if (subItems != null) {
            for (Object sub : subItems) {
                int at = mData.indexOf(sub);
                if (at < 0) {
                    continue; // added after the item was expanded, so never shown
                }
                if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                    count += removeShownSubItems((IExpandable) sub);
                }
                mData.remove(at);
                count++;
            }
        }
        expandable.setExpanded(false);
        return count;
    }

    /**
     * The view with the given id in the row at a layout position, or null when that row is not
     * laid out.
     */
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            int count = 1;
            if (mHeadAndEmptyEnable) {
                count += getHeaderLayoutCount();
            }
            if (mFootAndEmptyEnable) {
                count += getFooterLayoutCount();
            }
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            int header = mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0;
            if (position < header) {
                return HEADER_VIEW;
            }
            return position == header ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int index = position - header;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        index -= mData.size();
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /**
     * View type of the data row at a data index; 0 unless a subclass has several layouts.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * Whether a view type is one of the header, footer, empty and load-more rows.
     */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                return createBaseViewHolder(mHeaderLayout);
            case FOOTER_VIEW:
                detach(mFooterLayout);
                return createBaseViewHolder(mFooterLayout);
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                return createBaseViewHolder(mEmptyLayout);
            case LOADING_VIEW:
                final K loadHolder = createBaseViewHolder(parent, mLoadMoreView.getLayoutId());
                loadHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                return loadHolder;
            default:
                final K holder = onCreateDefViewHolder(parent, viewType);
                // This stub sets the click listener on every data row; the library does so only
                // when an item click listener was already set when the holder was created.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                    }
                });
                return holder;
        }
    }

    /**
     * Creates the holder of a data row; by default from the adapter's single layout.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * This stub always builds a plain BaseViewHolder, so an adapter whose K is a subclass gets a
     * ClassCastException where it uses K; the library builds K by reflection.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup previous = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    if (mSpanSizeLookup != null) {
                        return mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                    }
                    // With no SpanSizeLookup set on the adapter, this stub defers to the manager's
                    // earlier lookup; the library gives data rows span 1.
                    return previous.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Unlike the library, this stub does not make header, footer, empty and load-more rows
        // full-span under a StaggeredGridLayoutManager.
        if (!mOpenAnimationEnable || isFixedViewType(holder.getItemViewType())) {
            return;
        }
        if (holder.getLayoutPosition() > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    // ------------------------------------------------------------------ listener types

    /**
     * A tap on a data row; {@code position} is the data index (headers excluded).
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Asked for the next page when the load-more row is reached.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Span size of the data row at a data index.
     */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
