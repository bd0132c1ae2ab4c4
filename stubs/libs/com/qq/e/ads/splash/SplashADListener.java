// Stand-in for SplashADListener of Tencent GDT (ad SDK), written from the app's call sites.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for Tencent GDT's SplashADListener: the callbacks a splash ad reports through.
 */
public interface SplashADListener {

    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    /** Time left before the ad closes itself, in milliseconds. */
    void onADTick(long millisUntilFinished);

    void onADExposure();
}
