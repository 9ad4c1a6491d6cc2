package com.syvanor.videomaker.imageloader;

import android.content.Context;

/**
 * Loads image files into views: ImageLoader.with(context).load(path) gives the request.
 */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String path) {
        return new ImageRequest(path);
    }
}
