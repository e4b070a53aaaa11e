/*
 * Static helpers that write SafeParcel fields, mostly by delegating to SafeParcelWriter. A
 * record's writeToParcel calls beginObject, then one writer per field, then finishObject with the
 * position that beginObject returned.
 */
package parcelwriter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Writes SafeParcel fields: each field starts with a header int (id | size << 16), or
 * (id | 0xFFFF0000) followed by a size int when the size is not known in advance.
 */
public final class ParcelFieldWriter {

    // Returns the position after the object header; finishObject fills in the size from there.
    public static int beginObject(int id, Parcel parcel) {
        // The size is not known yet, so the long header form is used with 0 as a placeholder size
        // int.
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        // The returned position points just past the placeholder. finishObject measures the
        // object's length from it and writes that length into the placeholder, so each beginObject
        // must be paired with a finishObject that gets this value.
        return parcel.dataPosition();
    }

    public static void finishObject(int start, Parcel parcel) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        // Sizes from 0xFFFF up use the long form, because 0xFFFF in the high half marks that form.
        // For example, id 5 with size 4 becomes the single int 0x00040005, while size 0x10000
        // becomes id | 0xFFFF0000 followed by 65536.
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | size << 16);
        }
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] values, boolean writeNull) {
        SafeParcelWriter.writeStringArray(parcel, id, values, writeNull);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        SafeParcelWriter.writeByteArray(parcel, id, value, writeNull);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        // writeNull is always false here, so a null array writes no field.
        SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> values, boolean writeNull) {
        SafeParcelWriter.writeTypedList(parcel, id, values, writeNull);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> values, boolean writeNull) {
        SafeParcelWriter.writeStringList(parcel, id, values, writeNull);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        SafeParcelWriter.writeBundle(parcel, id, value, writeNull);
    }

    public static void writeList(Parcel parcel, int id, List values, boolean writeNull) {
        SafeParcelWriter.writeList(parcel, id, values, writeNull);
    }
}
