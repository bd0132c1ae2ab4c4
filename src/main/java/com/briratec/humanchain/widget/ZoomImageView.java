package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for viewing one picture: the image starts fitted and centred, can be pinched between
 * the fitted size and four times that, dragged while larger than the view, and a double tap
 * toggles between fitted and twice the fitted size. A pager parent turns the page only once the
 * image cannot move further sideways.
 */
public class ZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final RectF mRect = new RectF();
    private float mInitScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return true;
                }
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The new scale is kept between fitted and four times fitted. For example, with
                // fitted 0.5, current 1.8 and pinch 1.2, 2.16 is capped to 2.0, and the factor
                // becomes 2.0 / 1.8 ≈ 1.11.
                float target = Math.max(mInitScale, Math.min(mInitScale * MAX_SCALE, scale * factor));
                factor = target / scale;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is ignored during a pinch, so a two-finger move only zooms.
                if (getDrawable() == null || mScaleDetector.isInProgress()) {
                    return false;
                }
                // The scroll distance is the old position minus the new one, so it is negated to
                // follow the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getDrawable() == null) {
                    return false;
                }
                float scale = getScale();
                // The 1% margin absorbs float drift, so a fitted image that reads slightly above
                // mInitScale still zooms in instead of out.
                float target = scale > mInitScale * 1.01f ? mInitScale : mInitScale * DOUBLE_TAP_SCALE;
                float factor = target / scale;
                mMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkBounds();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit inside the view and centres it; this is the smallest scale allowed.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0, and onSizeChanged fits the image again later. A drawable
        // without an intrinsic size keeps the previous matrix and mInitScale.
        if (d == null || width == 0 || height == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. For example, 2000x1000 in a 1080x1920 view
        // gives min(0.54, 1.92) = 0.54, so the image is 1080x540 and sits 690 px from the top.
        mInitScale = Math.min((float) width / dw, (float) height / dh);
        mMatrix.reset();
        mMatrix.postScale(mInitScale, mInitScale);
        mMatrix.postTranslate((width - dw * mInitScale) / 2f, (height - dh * mInitScale) / 2f);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // Only uniform scales and translations are ever applied, so MSCALE_X is the scale on both
        // axes.
        return mValues[Matrix.MSCALE_X];
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        return mRect;
    }

    /**
     * Keeps the image centred along an axis where it is smaller than the view, and without gaps at
     * the edges along an axis where it is larger.
     */
    private void checkBounds() {
        RectF rect = getImageRect();
        int width = getWidth();
        int height = getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            dx = width / 2f - rect.centerX();
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = height / 2f - rect.centerY();
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        // Runs after every scale or drag, so the image never leaves a gap at a larger axis.
        mMatrix.postTranslate(dx, dy);
    }

    /**
     * @return true when the zoomed image can still move left (direction > 0) or right
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null) {
            return false;
        }
        RectF rect = getImageRect();
        if (direction > 0) {
            // The one-pixel slack keeps float rounding at an edge from holding the pager back.
            return rect.right > getWidth() + 1;
        }
        return rect.left < -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // A pinch keeps the parent out; a one-finger drag is left to the parent only once the
        // image cannot move further that way (ViewPager asks canScrollHorizontally).
        if (getParent() != null && event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
