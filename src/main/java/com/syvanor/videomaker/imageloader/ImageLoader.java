package com.syvanor.videomaker.imageloader;

import android.content.Context;

/**
 * Loads image files into views: ImageLoader.with(context).load(path) gives the request.
 */
public class ImageLoader {
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageRequest load(String path) {
        return new ImageRequest(path);
    }
}
