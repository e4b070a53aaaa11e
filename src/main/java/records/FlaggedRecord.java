/*
 * Writes a provider id, three token strings and an auto sign-in flag as one SafeParcel object with
 * ids 1 to 5. Reading is left to VariantParcelCreator(26).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A provider sign-in request. */
public final class FlaggedRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<FlaggedRecord> CREATOR = new VariantParcelCreator(26);
    public final String providerId;
    public final String idToken;
    public final String accessToken;
    public final String rawNonce;
    public final boolean autoSignIn;

    public FlaggedRecord(String providerId, String idToken, String accessToken, String rawNonce, boolean autoSignIn) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.rawNonce = rawNonce;
        this.autoSignIn = autoSignIn;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // Each null string is left out because writeNull is false, and its field id is then absent
        // from the parcel.
        ParcelFieldWriter.writeString(parcel, 1, providerId, false);
        ParcelFieldWriter.writeString(parcel, 2, idToken, false);
        ParcelFieldWriter.writeString(parcel, 3, accessToken, false);
        ParcelFieldWriter.writeString(parcel, 4, rawNonce, false);
        // The flag is field 5, a fixed 4-byte int of 1 or 0 written after its header.
        ParcelFieldWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(autoSignIn ? 1 : 0);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
