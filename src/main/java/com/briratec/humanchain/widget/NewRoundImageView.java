/*
 * Clips all of this ImageView's drawing, background included, to a rounded rectangle that is
 * rebuilt whenever the view's size changes. The corner radius is 4 dp, turned into pixels once in
 * the constructor.
 */
package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn with rounded corners: the background and the image are both clipped to a
 * rounded rectangle the size of the view.
 */
public class NewRoundImageView extends AppCompatImageView {
    /**
     * Corner radius in dp.
     */
    private static final int RADIUS_DP = 4;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public NewRoundImageView(Context context) {
        this(context, null);
    }

    public NewRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius in pixels. At density 2 it is 8 px.
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path follows the view's bounds, so it is rebuilt only here, when the width or
        // height changes.
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping around super.draw covers the background, the image and the foreground.
        // Restoring to the saved count keeps the clip from reaching anything drawn after this
        // view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
