// Stand-in for the ads SDK's parcelable video options (can't be had here), written from l1.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.formats.c;

public final class an2 implements Parcelable {
    public static final Parcelable.Creator<an2> CREATOR = new Parcelable.Creator<an2>() {
        @Override
        public an2 createFromParcel(Parcel parcel) {
            return new an2(parcel.readInt() != 0);
        }

        @Override
        public an2[] newArray(int size) {
            return new an2[size];
        }
    };

    public final boolean startMuted;

    public an2(c.VideoOptions options) {
        this(options.startMuted);
    }

    private an2(boolean startMuted) {
        this.startMuted = startMuted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(startMuted ? 1 : 0);
    }
}
