package com.syvanor.videomaker.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * One image file to show in a view: the placeholder first, then the decoded file (a GIF's first
 * frame). A missing or unreadable file leaves the placeholder.
 */
public class ImageRequest {
    private final String path;
    private int placeholderRes;

    ImageRequest(String path) {
        this.path = path;
    }

    public ImageRequest placeholder(int drawableRes) {
        placeholderRes = drawableRes;
        return this;
    }

    public void into(ImageView view) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
