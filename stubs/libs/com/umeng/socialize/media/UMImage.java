// Stand-in for UMImage of Umeng share (sign-in and share SDK), written from the app's call sites.
package com.umeng.socialize.media;

import android.content.Context;

import androidx.annotation.DrawableRes;

/**
 * Stand-in for Umeng share's UMImage: an image to share, from a web address or a drawable.
 */
public class UMImage {

    private final String mImageUrl;
    private final int mImageRes;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
        mImageRes = 0;
    }

    public UMImage(Context context, @DrawableRes int imageRes) {
        mImageUrl = null;
        mImageRes = imageRes;
    }
}
