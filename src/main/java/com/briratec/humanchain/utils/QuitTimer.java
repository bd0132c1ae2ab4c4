package com.briratec.humanchain.utils;

import android.content.Context;
import android.os.Handler;

import com.briratec.humanchain.modle.audio.callback.EventCallback;

/**
 * The player's sleep timer. PlayService hands it its handler and a callback that receives the
 * remaining milliseconds each second; {@link #stop()} drops a pending tick when the service quits.
 * Nothing in the app starts a countdown yet, so no tick is ever pending.
 */
public class QuitTimer {

    /**
     * One callback per second, in milliseconds.
     */
    private static final long TICK = 1000;

    private static QuitTimer sInstance;

    private Handler mHandler;
    private EventCallback<Long> mTimerCallback;
    private long mTimerRemain;

    private final Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            // Subtracting before the check means 2500 ms reports 1500, then 500, then 0.
            mTimerRemain -= TICK;
            if (mTimerRemain > 0) {
                mTimerCallback.onEvent(mTimerRemain);
                mHandler.postDelayed(this, TICK);
            } else {
                // The final 0 is reported once and nothing more is posted.
                mTimerCallback.onEvent(0L);
            }
        }
    };

    /**
     * Created on first use; every caller shares the one instance.
     */
    public static QuitTimer getInstance() {
        if (sInstance == null) {
            sInstance = new QuitTimer();
        }
        return sInstance;
    }

    private QuitTimer() {
    }

    /**
     * Must run before any tick, because the runnable uses mHandler and mTimerCallback without null
     * checks.
     */
    public void init(Context context, Handler handler, EventCallback<Long> timerCallback) {
        mHandler = handler;
        mTimerCallback = timerCallback;
    }

    /**
     * Stops the countdown.
     */
    public void stop() {
        // mHandler is null until init, so a stop before init only resets the remaining time.
        if (mHandler != null) {
            mHandler.removeCallbacks(mQuitRunnable);
        }
        mTimerRemain = 0;
    }
}
