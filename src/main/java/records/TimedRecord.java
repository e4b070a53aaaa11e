/*
 * Holds one enrolled phone second factor: a uid, a display name, an enrollment time and a phone
 * number. writeToParcel writes these as SafeParcel fields 1 to 4, between the object header and
 * its closing step.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** An enrolled phone second factor. */
public final class TimedRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<TimedRecord> CREATOR = new VariantParcelCreator(18);
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final String phoneNumber;

    public TimedRecord(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The handle from beginObject must reach finishObject after the last field. Renumbering a
        // field changes the written layout.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, uid, false);
        ParcelFieldWriter.writeString(parcel, 2, displayName, false);
        // Field 3 is given an explicit 8-byte header because the raw writeLong that follows writes
        // no header.
        ParcelFieldWriter.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(enrollmentTimestamp);
        ParcelFieldWriter.writeString(parcel, 4, phoneNumber, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
