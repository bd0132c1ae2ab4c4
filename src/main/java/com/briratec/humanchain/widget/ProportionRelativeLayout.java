package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height is always two thirds of its width (the 120 x 80 dp shape of the
 * home topic cards), whatever height the parent offers.
 */
public class ProportionRelativeLayout extends RelativeLayout {
    private static final float PROPORTION = 2f / 3f;

    public ProportionRelativeLayout(Context context) {
        super(context);
    }

    public ProportionRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Truncated toward zero. Example: width 360 gives height 240, and width 100 gives 66.
        int height = (int) (width * PROPORTION);
        // EXACTLY replaces whatever height the parent offered. An unspecified width spec whose
        // size is 0 gives height 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
