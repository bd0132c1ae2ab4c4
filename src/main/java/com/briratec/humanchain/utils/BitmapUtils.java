package com.briratec.humanchain.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Shrinks photos before they are uploaded.
 */
public class BitmapUtils {

    /**
     * Longest side, in px, that a compressed photo keeps at most (roughly; decoding halves the
     * size in steps).
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a smaller JPEG copy of the image into the app's cache directory.
     *
     * @return the copy's path, or the given path when the image cannot be decoded or saved
     */
    public static String compressImage(String path) {
        // Null when the path cannot be decoded. The copy keeps the original's aspect ratio.
        Bitmap bitmap = ImageUtils.getBitmap(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        // The name is new for each call, except within the same millisecond. Copies are never
        // deleted here.
        File out = new File(Utils.getApp().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        // The true recycles the bitmap after saving, so it must not be used afterwards.
        if (!ImageUtils.save(bitmap, out, Bitmap.CompressFormat.JPEG, JPEG_QUALITY, true)) {
            return path;
        }
        return out.getAbsolutePath();
    }
}
