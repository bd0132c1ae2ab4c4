// Stand-in for SplashAD of Tencent GDT (ad SDK), written from the app's call sites.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for Tencent GDT's SplashAD: an ad service is not rebuilt; it always answers "no ad".
 * Creating one starts the fetch, as the real class does, and the answer comes later on the main
 * thread through {@link SplashADListener#onNoAD(AdError)}.
 */
public class SplashAD {

    /** Error code reported when no ad is available. */
    private static final int NO_AD = 5004;

    /**
     * Ignores all but listener; GDT fetches and shows ads with them.
     */
    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId,
                    String posId, final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(NO_AD, "no ad: the ad service is not part of this build"));
            }
        });
    }
}
