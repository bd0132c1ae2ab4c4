package com.briratec.humanchain.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Circle crop of an avatar, Glide's {@link CircleCrop} with the app's constructor.
 */
public class GlideCircleTransforms extends CircleCrop {

    /**
     * context is not used; the crop is CircleCrop's own.
     */
    public GlideCircleTransforms(Context context) {
        super();
    }
}
