/*
 * Draws a progress ring inside a square centred in the padded area: a full grey track first, then
 * an orange arc starting at -90 degrees (twelve o'clock) that sweeps clockwise in proportion to
 * the progress out of 100. setCurrentProgress stores the value exactly as given and redraws;
 * clamping happens only in onDraw, so getCurrentProgress can return values outside 0 to 100.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress ring: a grey track with a coloured arc from twelve o'clock, clockwise, over
 * currentProgress percent (0 to 100) of the circle.
 */
public class CircleProgress extends View {
    private static final int MAX_PROGRESS = 100;
    private static final int TRACK_COLOR = Color.parseColor("#E5E5E5");
    private static final int PROGRESS_COLOR = Color.parseColor("#FF8A00");
    /**
     * Ring width in dp.
     */
    private static final float STROKE_DP = 2f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCurrentProgress = 0;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts the dp width to pixels once; both paints share it, so the arc lies exactly on
        // the track.
        float stroke = STROKE_DP * context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(TRACK_COLOR);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(PROGRESS_COLOR);
    }

    /**
     * @param progress percent done; values outside 0 to 100 are drawn as the nearest end
     */
    public void setCurrentProgress(int progress) {
        mCurrentProgress = progress;
        invalidate();
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the outer
        // half inside the view rather than clipped.
        float half = mTrackPaint.getStrokeWidth() / 2;
        // The smaller content side keeps the ring circular; for example a 100 × 60 view without
        // padding gives size 60, left 20 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Out-of-range values are drawn as the nearest end: 150 draws a full ring and -5 draws no
        // arc.
        int progress = Math.max(0, Math.min(MAX_PROGRESS, mCurrentProgress));
        // For example 25 gives 360 × 25 / 100 = 90 degrees, from twelve to three o'clock.
        canvas.drawArc(mOval, -90, 360f * progress / MAX_PROGRESS, false, mProgressPaint);
    }
}
