/*
 * Thin static wrappers over SafeParcelReader that a creator calls while parsing one object. It
 * calls beginHeader first to get the end position. For each field it reads the header int and
 * passes it to the matching read method or to skipUnknown. It calls finishHeader last with the
 * same end. Every read method takes the field header so the library can find the field's size from
 * it.
 */
package parcelio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads SafeParcel objects field by field. beginHeader returns the end position of the object;
 * each field header's low 16 bits are the field id.
 */
public final class ParcelReader {

    /**
     * Reads and checks the object header, and returns the position where the object's data ends.
     */
    public static int beginHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * Throws when the parcel's position is not exactly at end, so leftover or overrun data is
     * reported.
     */
    public static void finishHeader(int end, Parcel parcel) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /**
     * Moves past a field whose id the caller does not handle, using the size in its header, so
     * that objects carrying extra fields can still be read.
     */
    public static void skipUnknown(int header, Parcel parcel) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static int readSizeHeader(int header, Parcel parcel) {
        return SafeParcelReader.readSize(parcel, header);
    }

    public static void enforceSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            // For example, size 8 where 4 was expected gives the message "Expected size 4 got 8
            // (0x8)".
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static int readInt(int header, Parcel parcel) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long readLong(int header, Parcel parcel) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static double readDouble(int header, Parcel parcel) {
        return SafeParcelReader.readDouble(parcel, header);
    }

    public static String readString(int header, Parcel parcel) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String[] readStringArray(int header, Parcel parcel) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    public static ArrayList<String> readStringList(int header, Parcel parcel) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static byte[] readByteArray(int header, Parcel parcel) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static Bundle readBundle(int header, Parcel parcel) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static ArrayList readList(int header, Parcel parcel) {
        ArrayList list = new ArrayList();
        // Fills a fresh list and uses this class's loader to resolve the elements' classes.
        SafeParcelReader.readList(parcel, header, list, ParcelReader.class.getClassLoader());
        return list;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }
}
