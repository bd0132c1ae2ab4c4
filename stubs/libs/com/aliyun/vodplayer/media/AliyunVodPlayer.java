// Stand-in for AliyunVodPlayer of the Aliyun VOD player SDK, written from the app's call sites.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alivc.player.AliyunErrorCode;

import java.io.File;

/**
 * Stand-in for Aliyun's AliyunVodPlayer: a player is not rebuilt; it plays nothing. It keeps the
 * state a player has (prepared, started, paused, the position moving with the clock while
 * started, the duration of the source) and reports to the listeners on the main thread:
 * prepared after {@code prepareAsync}, the first frame after the first start, completion when
 * the position reaches the duration, seek complete after a seek, stopped after a stop.
 * <p>
 * The duration of a local file is read from the file; a vid source's duration would come from
 * the VOD service, which is not part of this build, so it is 0 and such a source never
 * completes. A local file that is missing or unreadable is reported as
 * {@link AliyunErrorCode#ALIVC_ERR_INVALID_INPUTFILE}.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PlayerState mState = PlayerState.Idle;
    /** Whether a source has been prepared and not stopped or reset since. */
    private boolean mPrepared;
    private boolean mFirstFrameShown;
    private boolean mCirclePlay;
    private long mDuration;
    /** The position when playback last started, or the position itself when not started. */
    private long mPosition;
    /** {@link SystemClock#uptimeMillis()} when playback last started. */
    private long mStartedAt;
    /** The preparation under way, if any. */
    private Runnable mPendingPrepare;

    private OnPreparedListener mOnPreparedListener;
    private OnFirstFrameStartListener mOnFirstFrameStartListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnStoppedListener mOnStoppedListener;
    private OnUrlTimeExpiredListener mOnUrlTimeExpiredListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            if (mCirclePlay) {
                mPosition = 0;
                mStartedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            mPosition = mDuration;
            mState = PlayerState.Completed;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    /** Caches what is played; nothing is fetched, so there is nothing to cache. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSizeMB) {
    }

    /** Whether playback starts again from the beginning when it reaches the end. */
    public void setCirclePlay(boolean circlePlay) {
        mCirclePlay = circlePlay;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        mOnFirstFrameStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    /** Play addresses never expire here, as none is fetched; the listener is kept but not called. */
    public void setOnUrlTimeExpiredListener(OnUrlTimeExpiredListener listener) {
        mOnUrlTimeExpiredListener = listener;
    }

    /** The HTTP referer sent with requests; no request is made. */
    public void setReferer(String referer) {
    }

    /** Turns on the native player's log; there is no native player. */
    public void enableNativeLog() {
    }

    /** Prepares a video of the VOD service; its duration is unknown here (0). */
    public void prepareAsync(AliyunVidSource source) {
        beginPrepare(new Runnable() {
            @Override
            public void run() {
                onPrepared(0);
            }
        });
    }

    /** Prepares a local file, reading its duration from the file. */
    public void prepareAsync(final AliyunLocalSource source) {
        beginPrepare(new Runnable() {
            @Override
            public void run() {
                String path = source.getSource();
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile() || !file.canRead()) {
                    mPendingPrepare = null;
                    mState = PlayerState.Error;
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode(),
                                0, "cannot read " + path);
                    }
                    return;
                }
                onPrepared(readDuration(path));
            }
        });
    }

    private void beginPrepare(Runnable prepare) {
        cancelPending();
        mState = PlayerState.Idle;
        mPrepared = false;
        mFirstFrameShown = false;
        mPendingPrepare = prepare;
        mHandler.post(prepare);
    }

    /** Drops the preparation under way and the scheduled completion. */
    private void cancelPending() {
        if (mPendingPrepare != null) {
            mHandler.removeCallbacks(mPendingPrepare);
            mPendingPrepare = null;
        }
        mHandler.removeCallbacks(mCompletion);
    }

    private void onPrepared(long duration) {
        mPendingPrepare = null;
        mDuration = duration;
        if (mDuration > 0 && mPosition > mDuration) {
            mPosition = mDuration;
        }
        mPrepared = true;
        mState = PlayerState.Prepared;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }

    /** Starts or continues playback of the prepared source; from Completed it starts over. */
    public void start() {
        if (!mPrepared || mState == PlayerState.Started) {
            return;
        }
        if (mState == PlayerState.Completed) {
            mPosition = 0;
        }
        mState = PlayerState.Started;
        mStartedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnFirstFrameStartListener != null) {
                        mOnFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (mState != PlayerState.Started) {
            return;
        }
        mPosition = getCurrentPosition();
        mHandler.removeCallbacks(mCompletion);
        mState = PlayerState.Paused;
    }

    /** Continues playback after a pause. */
    public void resume() {
        start();
    }

    /** Stops playback; the source must be prepared again before it can start. */
    public void stop() {
        cancelPending();
        mPrepared = false;
        mPosition = 0;
        mState = PlayerState.Stopped;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnStoppedListener != null) {
                    mOnStoppedListener.onStopped();
                }
            }
        });
    }

    /** Back to Idle, with no source. */
    public void reset() {
        cancelPending();
        mPrepared = false;
        mFirstFrameShown = false;
        mPosition = 0;
        mDuration = 0;
        mState = PlayerState.Idle;
    }

    /** Drops the source and every report not yet made. */
    public void release() {
        reset();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves to the position, in milliseconds. Before a source is prepared it sets where
     * playback will begin.
     */
    public void seekTo(int position) {
        long target = Math.max(0, position);
        if (mDuration > 0) {
            target = Math.min(target, mDuration);
        }
        mPosition = target;
        if (mState == PlayerState.Started) {
            mStartedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    private void scheduleCompletion() {
        mHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mHandler.postDelayed(mCompletion, Math.max(0, mDuration - mPosition));
        }
    }

    /** The play position in milliseconds. */
    public long getCurrentPosition() {
        if (mState != PlayerState.Started) {
            return mPosition;
        }
        long position = mPosition + SystemClock.uptimeMillis() - mStartedAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    /** The duration of the prepared source in milliseconds, 0 when unknown. */
    public long getDuration() {
        return mDuration;
    }

    /** How far the source is loaded; nothing is loaded ahead of the play position. */
    public int getBufferingPosition() {
        return (int) getCurrentPosition();
    }

    public PlayerState getPlayerState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == PlayerState.Started;
    }
}
