// Part of the stand-in for the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The player behind the skin's stand-in views (not a class of the skin): starts on prepared when
 * auto play is on, pauses on the host's onStop and continues on its onResume, and shows an error
 * tip as a line of text over the view.
 */
final class PlayerHolder {

    final AliyunVodPlayer player;
    private final FrameLayout mView;
    private boolean mAutoPlay;
    private boolean mPausedByStop;
    private IAliyunVodPlayer.OnPreparedListener mOnPreparedListener;
    private TextView mErrorTip;

    PlayerHolder(FrameLayout view) {
        mView = view;
        player = new AliyunVodPlayer(view.getContext());
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mAutoPlay) {
                    player.start();
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
    }

    void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    void setVidSource(AliyunVidSource source) {
        hideErrorTip();
        mPausedByStop = false;
        player.reset();
        player.prepareAsync(source);
    }

    void setLocalSource(AliyunLocalSource source) {
        hideErrorTip();
        mPausedByStop = false;
        player.reset();
        player.prepareAsync(source);
    }

    void onResume() {
        if (mPausedByStop) {
            mPausedByStop = false;
            player.resume();
        }
    }

    void onStop() {
        if (player.isPlaying()) {
            player.pause();
            mPausedByStop = true;
        }
    }

    void onDestroy() {
        mPausedByStop = false;
        player.stop();
        player.release();
    }

    void showErrorTip(String msg) {
        if (mErrorTip == null) {
            Context context = mView.getContext();
            mErrorTip = new TextView(context);
            mErrorTip.setTextColor(Color.WHITE);
            mErrorTip.setGravity(Gravity.CENTER);
            mView.addView(mErrorTip, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        mErrorTip.setText(msg);
        mErrorTip.setVisibility(View.VISIBLE);
    }

    private void hideErrorTip() {
        if (mErrorTip != null) {
            mErrorTip.setVisibility(View.GONE);
        }
    }
}
