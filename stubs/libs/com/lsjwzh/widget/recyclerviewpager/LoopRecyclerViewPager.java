// Stand-in for LoopRecyclerViewPager of recyclerviewpager (lsjwzh), written from the app's call sites.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for recyclerviewpager's LoopRecyclerViewPager: a RecyclerView that pages, centring
 * one item at a time, and loops: the adapter given to {@link #setAdapter} is shown repeated, so
 * paging past its last item comes back to its first. The adapter is bound with its own
 * positions (0 to its count - 1).
 * <p>
 * Pages run horizontally (a LinearLayoutManager set by the caller). A drag that moves the
 * centred item by more than the trigger offset (a fraction of the item's width) turns the page; a fling turns {@code velocity x flingFactor / item width} pages, at
 * least one.
 */
public class LoopRecyclerViewPager extends RecyclerView {

    /** How many times the adapter's items are repeated. */
    private static final int LOOP_COUNT = 1000;

    /** An item was tapped; {@code position} is the adapter's own position. */
    public interface OnItemClickListener {
        void click(View view, int position);
    }

    private float mTriggerOffset = 0.25f;
    private float mFlingFactor = 0.15f;
    private OnItemClickListener mOnItemClickListener;
    private int mDragStartPosition = NO_POSITION;
    private LoopAdapter mLoopAdapter;

    public LoopRecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LoopRecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new PageSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    View centred = centredChild();
                    mDragStartPosition = centred == null ? NO_POSITION : getChildLayoutPosition(centred);
                } else if (newState == SCROLL_STATE_SETTLING) {
                    mDragStartPosition = NO_POSITION;
                }
            }
        });
        final GestureDetector tapDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        View child = findChildViewUnder(e.getX(), e.getY());
                        if (child != null && mOnItemClickListener != null && mLoopAdapter != null) {
                            int position = getChildAdapterPosition(child);
                            if (position != NO_POSITION) {
                                mOnItemClickListener.click(child, mLoopAdapter.realPosition(position));
                            }
                        }
                        return false;
                    }
                });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                tapDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    /** The fraction of an item's width a drag must move it to turn the page. */
    public void setTriggerOffset(float triggerOffset) {
        mTriggerOffset = triggerOffset;
    }

    /** Pages turned by a fling: velocity (px/s) x this factor / item width. */
    public void setFlingFactor(float flingFactor) {
        mFlingFactor = flingFactor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows {@code adapter}'s items repeated, starting at its first item in the middle. */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mLoopAdapter != null) {
            mLoopAdapter.detach();
        }
        mLoopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(mLoopAdapter);
        if (mLoopAdapter != null) {
            scrollToPosition(mLoopAdapter.middle());
        }
    }

    private View centredChild() {
        int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    /** Centres pages, turning them by the trigger offset and the fling factor. */
    private class PageSnapHelper extends PagerSnapHelper {

        @Override
        public View findSnapView(LayoutManager layoutManager) {
            View start = mDragStartPosition == NO_POSITION ? null
                    : layoutManager.findViewByPosition(mDragStartPosition);
            if (start == null || start.getWidth() == 0) {
                return super.findSnapView(layoutManager);
            }
            int centre = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
            float moved = (centre - (start.getLeft() + start.getRight()) / 2f) / start.getWidth();
            View target = null;
            if (moved > mTriggerOffset) {
                target = layoutManager.findViewByPosition(mDragStartPosition + 1);
            } else if (moved < -mTriggerOffset) {
                target = layoutManager.findViewByPosition(mDragStartPosition - 1);
            }
            return target != null ? target : start;
        }

        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            View centred = centredChild();
            if (centred == null || centred.getWidth() == 0) {
                return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
            int current = getChildLayoutPosition(centred);
            int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
            int size = layoutManager.canScrollHorizontally() ? centred.getWidth() : centred.getHeight();
            int pages = Math.max(1, Math.round(Math.abs(velocity) * mFlingFactor / size));
            int target = current + (velocity > 0 ? pages : -pages);
            return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
        }
    }

    /** Shows the wrapped adapter's items {@link #LOOP_COUNT} times over. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class LoopAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        LoopAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(mObserver);
        }

        void detach() {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        int realPosition(int position) {
            int count = mAdapter.getItemCount();
            return count == 0 ? position : position % count;
        }

        int middle() {
            int count = mAdapter.getItemCount();
            return count <= 1 ? 0 : count * (LOOP_COUNT / 2);
        }

        @Override
        public int getItemCount() {
            int count = mAdapter.getItemCount();
            return count <= 1 ? count : count * LOOP_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(realPosition(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            mAdapter.onBindViewHolder(holder, realPosition(position));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            mAdapter.onBindViewHolder(holder, realPosition(position), payloads);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            mAdapter.onViewRecycled(holder);
        }
    }
}
