// Stand-in for ShareAction of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction: the share service is not rebuilt. {@link #share()}
 * answers as the service does when the platform's client app is not installed:
 * {@link UMShareListener#onStart} and then {@link UMShareListener#onError}, posted to the main
 * thread. Nothing is ever reported as shared.
 */
public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    /**
     * The page is dropped here, unlike Umeng share, which sends it with the share.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** Sends the share to the platform's client app, which is never found. */
    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, new Throwable(UMShareAPI.NO_CLIENT));
            }
        });
    }
}
