package com.briratec.humanchain.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briratec.humanchain.R;

/**
 * Loading overlay: a spinner in a dark box centred in a full-size transparent frame, with an
 * optional message under the spinner. The owner adds it over its content and shows or hides it.
 */
public class LoadingView extends FrameLayout {
    private TextView mTvMsg;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached on inflation, so the layout's views become children of this frame.
        LayoutInflater.from(context).inflate(R.layout.widget_loading_view, this, true);
        mTvMsg = findViewById(R.id.tv_loading_msg);
    }

    /**
     * Shows msg under the spinner; null or empty hides the message line.
     */
    public void setMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            // The text is cleared too, so the hidden line holds no old message.
            mTvMsg.setText(null);
            mTvMsg.setVisibility(View.GONE);
        } else {
            mTvMsg.setText(msg);
            mTvMsg.setVisibility(View.VISIBLE);
        }
    }
}
