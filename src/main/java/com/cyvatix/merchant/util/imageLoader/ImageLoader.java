package com.cyvatix.merchant.util.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads remote images into views through Glide, which caches them on disk and in memory.
 */
public class ImageLoader {

    private Context context;

    /**
     * context may be null; the view's own context is used then.
     */
    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Off Wi-Fi the download gets a longer time-out, as mobile data is often slower.
     */
    public void displayImage(String url, ImageView imageView, boolean isWifi) {
        Glide.with(context != null ? context : imageView.getContext())
                .load(url)
                .apply(RequestOptions.timeoutOf(isWifi ? 5000 : 15000))
                .into(imageView);
    }
}
