/*
 * Holds a single token string and writes it as SafeParcel field 1.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A credential made of one token. */
public final class TokenRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<TokenRecord> CREATOR = new VariantParcelCreator(14);
    public final String token;

    public TokenRecord(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header handle from beginObject is closed by finishObject after the only field, field
        // 1.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, token, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
