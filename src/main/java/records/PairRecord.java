/*
 * Writes an id token and an access token as string fields 1 and 2 of one SafeParcel object.
 * Reading is left to VariantParcelCreator(21).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A credential made of an id token and an access token. */
public final class PairRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<PairRecord> CREATOR = new VariantParcelCreator(21);
    public final String idToken;
    public final String accessToken;

    public PairRecord(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, idToken, false);
        // If idToken is null, only field 2 is written, and its id still identifies it as the
        // access token.
        ParcelFieldWriter.writeString(parcel, 2, accessToken, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
