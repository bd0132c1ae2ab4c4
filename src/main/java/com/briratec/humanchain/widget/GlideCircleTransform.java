package com.briratec.humanchain.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds all four corners of the image by a radius given in dp (the
 * same as Glide's RoundedCorners with the radius converted to pixels). Put it after CenterCrop to
 * round a cropped image.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private final int mRadiusPx;

    /**
     * @param radiusDp corner radius in dp
     */
    public GlideCircleTransform(Context context, int radiusDp) {
        // Converted once when constructed: 8 dp at density 3 gives 24 px.
        mRadiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The bitmap is rounded at its own size; outWidth and outHeight are not used.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Glide compares transformations for its memory cache key; comparing classes keeps a
        // GlideRoundTransform apart from this class even at the same radius.
        return o != null && o.getClass() == getClass() && ((GlideCircleTransform) o).mRadiusPx == mRadiusPx;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + mRadiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
        // The disk cache key covers the class name and pixel radius; keep it in step with equals
        // and hashCode.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadiusPx).array());
    }
}
