package com.syvanor.videomaker.safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcelables that write their fields with SafeParcelWriter.
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
