package com.briratec.humanchain.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads MyBanner's page images with Glide; path is whatever Glide accepts (a URL string here).
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide.with ties the request to the lifecycle of context.
        Glide.with(context).load(path).into(imageView);
    }
}
