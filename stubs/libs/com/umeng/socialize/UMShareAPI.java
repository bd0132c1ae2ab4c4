// Stand-in for UMShareAPI of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's UMShareAPI: the sign-in and share service is not rebuilt. A
 * third-party sign-in answers as the service does when the platform's client app is not
 * installed: {@link UMAuthListener#onStart} and then {@link UMAuthListener#onError}, posted to
 * the main thread. Nothing is ever reported as signed in.
 */
public class UMShareAPI {

    /** The error text for a platform whose client app is not installed ("app not installed"). */
    static final String NO_CLIENT = "没有安装应用";

    /** The action code of a "get the user's profile" request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Signs in on the platform and fetches the user's profile; the client is never found. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
                                final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(NO_CLIENT));
            }
        });
    }

    /** Passes a platform client's answer on; no client is ever started, so there is none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Saves a sign-in waiting for a client's answer; none is ever waiting. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Releases the platform clients' handles; none is ever held. */
    public void release() {
    }
}
