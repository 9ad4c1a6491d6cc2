// Stand-in for Android-Image-Cropper's CropImage (it needs androidx): reads a crop result from the
// intent that the crop screen returns.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    /** The request code that the crop screen's result comes back under. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** The result code of a crop that failed. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** The extra that carries the crop's Exception when it failed. */
    public static final String EXTRA_ERROR = "crop_error";

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return new ActivityResult(null, null);
        }
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image's Uri. */
        public Uri getUri() {
            return uri;
        }

        /** The crop's error, or null. */
        public Exception getError() {
            return error;
        }
    }
}
