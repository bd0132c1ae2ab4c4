package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Single-line TextView whose text scrolls in from the right edge and out to the left, over and
 * over, with a Scroller. One full pass takes the round duration; a pause keeps the text where it
 * stopped.
 */
public class MarqueeTextView extends TextView {
    private Scroller mScroller;
    /**
     * Time of one full pass in milliseconds.
     */
    private int mRndDuration = 10000;
    /**
     * Horizontal scroll position where the last pass was paused.
     */
    private int mXPaused = 0;
    /**
     * Starts paused so the first startScroll or resumeScroll can begin a pass.
     */
    private boolean mPaused = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // No ellipsis, so the whole text is drawn and can scroll past.
        setEllipsize(null);
    }

    public void setRndDuration(int duration) {
        mRndDuration = duration;
    }

    /**
     * Starts a pass from the beginning: the text enters at the right edge.
     */
    public void startScroll() {
        // A negative scroll of one view width puts the text's left edge at the right edge; width
        // 300 gives -300.
        mXPaused = -1 * getWidth();
        // Forced paused so a restart goes through even mid-pass.
        mPaused = true;
        resumeScroll();
    }

    /**
     * Goes on from where the last pause left the text.
     */
    public void resumeScroll() {
        if (!mPaused) {
            return;
        }
        setHorizontallyScrolling(true);
        // A new linear Scroller each time gives the text a constant speed.
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(mScroller);
        int scrollingLen = calculateScrollingLen();
        // Distance left until the text clears the left edge. Text 500 and width 300 give length
        // 800: from -300 that is 800, from 100 it is 400.
        int distance = scrollingLen - (getWidth() + mXPaused);
        if (scrollingLen <= 0 || distance <= 0) {
            // Nothing to scroll yet (no text and no width); the next startScroll tries again.
            return;
        }
        // Remaining time in proportion: 10000 × 400 / 800 = 5000 ms. The long product avoids int
        // overflow.
        int duration = (int) ((long) mRndDuration * distance / scrollingLen);
        mScroller.startScroll(mXPaused, 0, distance, 0, duration);
        invalidate();
        mPaused = false;
    }

    public void pauseScroll() {
        if (mScroller == null || mPaused) {
            return;
        }
        mPaused = true;
        // The current position is kept so resumeScroll goes on from here.
        mXPaused = mScroller.getCurrX();
        mScroller.abortAnimation();
    }

    /**
     * Ends scrolling and puts the text back at its start.
     */
    public void stopScroll() {
        if (mScroller == null) {
            return;
        }
        mPaused = true;
        mScroller.abortAnimation();
        scrollTo(0, 0);
        mXPaused = 0;
    }

    /**
     * The text width plus the view width: the text travels from just off the right edge to just
     * off the left edge.
     */
    private int calculateScrollingLen() {
        String text = getText().toString();
        Rect rect = new Rect();
        getPaint().getTextBounds(text, 0, text.length(), rect);
        return rect.width() + getWidth();
    }

    @Override
    public void computeScroll() {
        // The TextView moves the text along the Scroller set through setScroller.
        super.computeScroll();
        if (mScroller == null) {
            return;
        }
        // A finished pass that was not paused starts the next one.
        if (mScroller.isFinished() && !mPaused) {
            // Loops by starting the next pass from the right edge.
            startScroll();
        }
    }
}
