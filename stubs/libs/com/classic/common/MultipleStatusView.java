// Stand-in for MultipleStatusView of classic MultipleStatusView, written from the app's call sites.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for classic's MultipleStatusView: a FrameLayout that shows either its content (the
 * children given in the layout) or an error view. The error view is a line of text; tapping it
 * runs the retry listener.
 */
public class MultipleStatusView extends FrameLayout {

    /** "Failed to load, tap to retry". */
    private static final String ERROR_TEXT = "加载失败，点击重试";

    private TextView mErrorView;
    private View.OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Runs when the error view is tapped. */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    /** Hides the content and shows the error view. */
    public void showError() {
        if (mErrorView == null) {
            // The error view is a single line of text built in code, while the library's view
            // inflates an error layout.
            mErrorView = new TextView(getContext());
            mErrorView.setText(ERROR_TEXT);
            mErrorView.setGravity(Gravity.CENTER);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
            addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showOnly(mErrorView);
    }

    /** Shows the content and hides the error view. */
    public void showContent() {
        showOnly(null);
    }

    /** Shows {@code status} alone, or, when null, the content children alone. */
    private void showOnly(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == mErrorView;
            boolean visible = status == null ? !isStatus : child == status;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
