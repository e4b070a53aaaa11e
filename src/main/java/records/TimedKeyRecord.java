/*
 * Holds one enrolled second factor: a uid, a display name, an enrollment time and a zzaia value.
 * writeToParcel writes them as SafeParcel fields numbered 1 to 4, between the object header and
 * its closing step.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaia;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** An enrolled authenticator-app second factor. */
public final class TimedKeyRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<TimedKeyRecord> CREATOR = new VariantParcelCreator(20);
    public final String uid;
    public final String displayName;
    public final long enrollmentTimestamp;
    public final zzaia totpInfo;

    public TimedKeyRecord(String uid, String displayName, long enrollmentTimestamp, zzaia totpInfo) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.totpInfo = totpInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the handle that finishObject needs once the last field is written,
        // so every field write must sit between these two calls. The field numbers 1 to 4 set the
        // written layout.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, uid, false);
        ParcelFieldWriter.writeString(parcel, 2, displayName, false);
        // The long has no field writer of its own here, so field 3 gets a header declaring 8
        // bytes, which is the size of the long written next.
        ParcelFieldWriter.writeFieldHeader(parcel, 3, 8);
        parcel.writeLong(enrollmentTimestamp);
        // The caller's flags are passed on, so the nested parcelable is written with them.
        ParcelFieldWriter.writeParcelable(parcel, 4, totpInfo, flags, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
