/*
 * Singleton wrapper around Glide. Each method starts a request tied to the given context's
 * lifecycle and loads a URL or a drawable into the ImageView.
 */
package com.cylevik.enterprise.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadUrlWithPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder) {
        // The same drawable shows while loading and again if the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadDrawable(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }
}
