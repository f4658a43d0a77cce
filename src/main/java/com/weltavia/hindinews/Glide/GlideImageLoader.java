/*
 * Works out a story or gallery image's address and hands it to Glide, which loads it into the
 * view. An empty or null address leaves the view as it is.
 */
package com.weltavia.hindinews.Glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltavia.hindinews.utillity.AppConfig;

/**
 * Loads a story or gallery image into a view. A path without a scheme is read from the backend.
 */
public class GlideImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any address starting with http, which includes https, is used as is. Anything else is
        // appended to the base URL, e.g. base plus img/a.jpg.
        String imageUrl = url.startsWith("http") ? url : AppConfig.getBaseUrl() + url;
        Glide.with(context.getApplicationContext()).load(imageUrl).into(imageView);
    }
}
