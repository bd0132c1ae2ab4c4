package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briratec.humanchain.R;

/**
 * List footer that shows the load-more state: a spinner with "加载中..." while the next page loads,
 * "到底了" once there is no more, and nothing in the Normal state.
 */
public class LoadingFooter extends RelativeLayout {

    public enum State {
        /**
         * Idle: nothing shown.
         */
        Normal,
        /**
         * The last page is loaded.
         */
        TheEnd,
        /**
         * The next page is loading.
         */
        Loading
    }

    private State mState = State.Normal;
    private ProgressBar mProgress;
    private TextView mText;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached on inflation, so the layout's views become children of this footer.
        LayoutInflater.from(context).inflate(R.layout.widget_loading_footer, this, true);
        mProgress = findViewById(R.id.loading_footer_progress);
        mText = findViewById(R.id.loading_footer_text);
        // A footer put into a RecyclerView fills the row width.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with both the spinner and the text hidden.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        // The state is applied again even when it is unchanged.
        mState = state;
        switch (state) {
            case Loading:
                mProgress.setVisibility(View.VISIBLE);
                mText.setVisibility(View.VISIBLE);
                mText.setText("加载中...");
                break;
            case TheEnd:
                mProgress.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mText.setText("到底了");
                break;
            // Normal hides both views.
            default:
                mProgress.setVisibility(View.GONE);
                mText.setVisibility(View.GONE);
                break;
        }
    }
}
