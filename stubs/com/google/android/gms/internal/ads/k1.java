// Stand-in for the ads SDK's creator of l1 (can't be had here), written from l1: reads the object
// that l1 writes with SafeParcelWriter back, field by id, skipping ids it doesn't know.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class k1 implements Parcelable.Creator<l1> {
    @Override
    public l1 createFromParcel(Parcel parcel) {
        parcel.readInt(); // object header
        int end = parcel.readInt() + parcel.dataPosition();
        int b = 0, d = 0, f = 0, i = 0;
        boolean c = false, e = false, h = false;
        an2 g = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int fieldEnd = parcel.readInt() + parcel.dataPosition();
            switch (id) {
                case 1: b = parcel.readInt(); break;
                case 2: c = parcel.readInt() != 0; break;
                case 3: d = parcel.readInt(); break;
                case 4: e = parcel.readInt() != 0; break;
                case 5: f = parcel.readInt(); break;
                case 6: g = an2.CREATOR.createFromParcel(parcel); break;
                case 7: h = parcel.readInt() != 0; break;
                case 8: i = parcel.readInt(); break;
                default: break;
            }
            parcel.setDataPosition(fieldEnd);
        }
        parcel.setDataPosition(end);
        return new l1(b, c, d, e, f, g, h, i);
    }

    @Override
    public l1[] newArray(int size) {
        return new l1[size];
    }
}
