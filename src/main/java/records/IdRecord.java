/*
 * Writes one id token as a SafeParcel object whose only field is id 1. Reading is left to
 * VariantParcelCreator(19).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A credential made of an id token. */
public final class IdRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<IdRecord> CREATOR = new VariantParcelCreator(19);
    public final String idToken;

    public IdRecord(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // A null token writes no field, which leaves an object of size 0.
        ParcelFieldWriter.writeString(parcel, 1, idToken, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
