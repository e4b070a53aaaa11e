/*
 * Parcelable pair of timestamps in milliseconds: the user's creation time and last sign-in time.
 * They are written as two long fields under ids 1 and 2.
 */
package users;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A user's creation and last sign-in times. */
public final class TimestampPair extends SafeParcelableBase {
    /**
     * Creator number 8 in the shared VariantParcelCreator.
     */
    public static final Parcelable.Creator<TimestampPair> CREATOR = new VariantParcelCreator(8);
    public final long creationMillis;
    public final long lastSignInMillis;

    public TimestampPair(long creationMillis, long lastSignInMillis) {
        this.creationMillis = creationMillis;
        this.lastSignInMillis = lastSignInMillis;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // No helper writes a long here, so a field header for id 1 is written by hand and the raw
        // long follows it. Field 2 is written the same way.
        ParcelFieldWriter.writeFieldHeader(parcel, 1, 8);
        parcel.writeLong(creationMillis);
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeLong(lastSignInMillis);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
