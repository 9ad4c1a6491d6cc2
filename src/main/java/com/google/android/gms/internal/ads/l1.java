/*
 * Carries eight final values through an Android Parcel. The values come straight from the first
 * constructor or are copied from an options object by the second. writeToParcel writes each one
 * under its own numbered field id inside an object header, and CREATOR, a k1, is what Parcelable
 * uses to rebuild instances.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvanor.videomaker.safeparcel.AbstractSafeParcelable;
import com.syvanor.videomaker.safeparcel.SafeParcelWriter;

public final class l1 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<l1> CREATOR = new k1();

    public final int b;

    public final boolean c;

    public final int d;

    public final boolean e;

    public final int f;

    public final an2 g;

    public final boolean h;

    public final int i;

    public l1(int bValue, boolean cFlag, int dValue, boolean eFlag, int fValue, an2 optionsParcel, boolean hFlag, int iValue) {
        this.b = bValue;
        this.c = cFlag;
        this.d = dValue;
        this.e = eFlag;
        this.f = fValue;
        this.g = optionsParcel;
        this.h = hFlag;
        this.i = iValue;
    }

    public l1(com.google.android.gms.ads.formats.c options) {
        // Field b is fixed at 4 here, and the accessors don't follow field order: c takes f(), d
        // takes b(), f takes a() and i takes c(). g stays null when options.d() is null; otherwise
        // it wraps that value in a new an2.
        this(4, options.f(), options.b(), options.e(), options.a(), options.d() != null ? new an2(options.d()) : null, options.g(), options.c());
    }

    // Fields are written under ids 1 to 8, in declaration order.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must reach finishObjectHeader after the last field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.b);
        SafeParcelWriter.writeBoolean(parcel, 2, this.c);
        SafeParcelWriter.writeInt(parcel, 3, this.d);
        SafeParcelWriter.writeBoolean(parcel, 4, this.e);
        SafeParcelWriter.writeInt(parcel, 5, this.f);
        SafeParcelWriter.writeParcelable(parcel, 6, this.g, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 7, this.h);
        SafeParcelWriter.writeInt(parcel, 8, this.i);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
