/*
 * A Glide bitmap transformation that rounds either all four corners or only the top two of a
 * loaded image, using a fixed radius in pixels. The radius and corner type decide both the
 * rounding itself and the identity Glide uses for caching. equals and hashCode cover memory-cache
 * matching, and updateDiskCacheKey covers disk-cache matching.
 */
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
 * Glide transformation that rounds the corners picked by a CornerType by a radius in pixels.
 */
public class RoundCornersTransformation extends BitmapTransformation {

    /**
     * Which corners are rounded: all four, or the two top ones.
     */
    public enum CornerType {
        ALL, TOP
    }

    private final int mRadius;
    private final CornerType mCornerType;

    /**
     * @param radius corner radius in pixels
     */
    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radii go top-left, top-right, bottom-right, bottom-left. TOP with radius 20 gives
        // (20, 20, 0, 0), and ALL gives 20 for all four.
        float bottom = mCornerType == CornerType.TOP ? 0 : mRadius;
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius, mRadius, bottom, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundCornersTransformation)) {
            return false;
        }
        RoundCornersTransformation other = (RoundCornersTransformation) o;
        // Two instances with the same radius and corner type are treated as the same
        // transformation, so they share cached results.
        return other.mRadius == mRadius && other.mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Built from the same two values that equals compares, so equal instances hash alike.
        return (RoundCornersTransformation.class.getName().hashCode() * 31 + mRadius) * 31 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(RoundCornersTransformation.class.getName().getBytes(Charset.forName("UTF-8")));
        // Adds 8 bytes to the key: the radius, then the enum ordinal, each as a 4-byte int.
        // Reordering CornerType therefore changes the disk-cache keys.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mRadius).putInt(mCornerType.ordinal()).array());
    }
}
