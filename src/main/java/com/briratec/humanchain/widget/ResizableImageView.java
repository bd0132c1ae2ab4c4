package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fills the width it is given and takes the height that keeps the image's aspect
 * ratio. Without an image (or one with no intrinsic size) it measures as a plain ImageView.
 */
public class ResizableImageView extends AppCompatImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Colour drawables and some others report -1, and a zero width would divide by zero, so
        // these fall back to normal measuring.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rounded up. Example: width 1080 and a 800 x 600 image give 810. A 1000 x 333 image gives
        // 359.64, rounded to 360.
        int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        // The height spec is not consulted, so the parent's height limit is not applied.
        setMeasuredDimension(width, height);
    }
}
