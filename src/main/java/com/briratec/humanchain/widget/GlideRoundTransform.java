package com.briratec.humanchain.widget;

import android.content.Context;

/**
 * Glide transformation that rounds the image's corners by a radius in dp; the same rounding as
 * GlideCircleTransform under the name the special-topic list uses.
 */
public class GlideRoundTransform extends GlideCircleTransform {
    /**
     * The class name is part of the cache key, so these images are cached apart from
     * GlideCircleTransform ones.
     */
    public GlideRoundTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
