package com.syvanor.videomaker.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an object as a header followed by fields. The header is OBJECT_HEADER and the byte length
 * of all its fields; each field is its id, its byte length and its value, so that a reader finds a
 * field by id and skips one it doesn't know.
 */
public final class SafeParcelWriter {
    public static final int OBJECT_HEADER = 0x53504F42;

    private SafeParcelWriter() {
    }

    /** Writes the object header and returns the position of its length, for finishObjectHeader. */
    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(OBJECT_HEADER);
        return beginLength(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int position) {
        finishLength(parcel, position);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int position = beginField(parcel, id);
        parcel.writeInt(value);
        finishLength(parcel, position);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                finishLength(parcel, beginField(parcel, id));
            }
            return;
        }
        int position = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        finishLength(parcel, position);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        return beginLength(parcel);
    }

    private static int beginLength(Parcel parcel) {
        int position = parcel.dataPosition();
        parcel.writeInt(0);
        return position;
    }

    // Fills in the length slot at position with the number of bytes written after it.
    private static void finishLength(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position);
        parcel.writeInt(end - position - 4);
        parcel.setDataPosition(end);
    }
}
