/*
 * Checks under Robolectric that l1 survives writeToParcel and CREATOR, and that reading a
 * hand-built parcel holding field ids it does not use still leaves the parcel just past the
 * object.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.ads.formats.c;
import com.syvanor.videomaker.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class l1Test {
    @Test
    public void optionsSurviveParcelWithAndWithoutVideoOptions() {
        // Values passed to c are expected back as f=11, d=22 and i=33, with startMuted in g; b
        // reads 4 whatever c is built with.
        l1 withVideo = roundTrip(new l1(new c(11, 22, 33, new c.VideoOptions(true), true, false, true)));
        assertEquals(4, withVideo.b);
        assertFalse(withVideo.c);
        assertEquals(22, withVideo.d);
        assertTrue(withVideo.e);
        assertEquals(11, withVideo.f);
        assertTrue(withVideo.g.startMuted);
        assertTrue(withVideo.h);
        assertEquals(33, withVideo.i);

        // With no VideoOptions, g reads null; flipping all three booleans flips c, e and h, so c
        // follows the middle one.
        l1 withoutVideo = roundTrip(new l1(new c(1, 2, 3, null, false, true, false)));
        assertEquals(4, withoutVideo.b);
        assertTrue(withoutVideo.c);
        assertEquals(2, withoutVideo.d);
        assertFalse(withoutVideo.e);
        assertEquals(1, withoutVideo.f);
        assertNull(withoutVideo.g);
        assertFalse(withoutVideo.h);
        assertEquals(3, withoutVideo.i);
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Each int field takes 12 bytes (id, length, value); by the asserts below, ids 99 and 42
        // are passed over by the reader.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 4);
        SafeParcelWriter.writeInt(parcel, 99, 12345);
        SafeParcelWriter.writeParcelable(parcel, 42, new an2(new c.VideoOptions(true)), 0, false);
        SafeParcelWriter.writeInt(parcel, 8, 7);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.writeInt(-1); // whatever follows the object
        parcel.setDataPosition(0);
        l1 read = l1.CREATOR.createFromParcel(parcel);
        assertEquals(4, read.b);
        assertEquals(7, read.i);
        assertEquals(0, read.d);
        assertNull(read.g);
        // The -1 written after the object must come next, which shows the reader jumped to the end
        // given by the header's length.
        assertEquals(-1, parcel.readInt());
        parcel.recycle();
    }

    private static l1 roundTrip(l1 value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        l1 read = l1.CREATOR.createFromParcel(parcel);
        // Reading must stop exactly where writing ended.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }
}
