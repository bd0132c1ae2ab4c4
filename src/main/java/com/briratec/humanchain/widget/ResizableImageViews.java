package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ResizableImageView used by the photo and special-topic lists: full width, height from the
 * image's aspect ratio.
 */
public class ResizableImageViews extends ResizableImageView {
    /**
     * Adds no behaviour. Measuring is inherited, so any change to ResizableImageView changes these
     * lists too.
     */
    public ResizableImageViews(Context context) {
        super(context);
    }

    public ResizableImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
