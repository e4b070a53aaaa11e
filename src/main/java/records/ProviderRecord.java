/*
 * Writes a provider credential as one SafeParcel object: six strings and one nested parcelable,
 * under ids 1 to 7 in the order the constructor takes them. Reading is left to
 * VariantParcelCreator(25).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzaic;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A credential from an identity provider. */
public final class ProviderRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<ProviderRecord> CREATOR = new VariantParcelCreator(25);
    public final String providerId;
    public final String idToken;
    public final String accessToken;
    /**
     * Nested as field 4 through its own writeToParcel.
     */
    public final zzaic webCredential;
    public final String secret;
    public final String nonce;
    public final String pendingToken;

    public ProviderRecord(String providerId, String idToken, String accessToken, zzaic webCredential, String secret, String nonce, String pendingToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.webCredential = webCredential;
        this.secret = secret;
        this.nonce = nonce;
        this.pendingToken = pendingToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, providerId, false);
        ParcelFieldWriter.writeString(parcel, 2, idToken, false);
        ParcelFieldWriter.writeString(parcel, 3, accessToken, false);
        // The nested value is written inside field 4 with the flags this call received. A null
        // webCredential writes no field.
        ParcelFieldWriter.writeParcelable(parcel, 4, webCredential, flags, false);
        ParcelFieldWriter.writeString(parcel, 5, secret, false);
        ParcelFieldWriter.writeString(parcel, 6, nonce, false);
        // Every write goes through ParcelFieldWriter, so each field carries its id and size and a
        // reader can skip fields it does not handle.
        ParcelFieldWriter.writeString(parcel, 7, pendingToken, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
