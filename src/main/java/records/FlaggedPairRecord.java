/*
 * Writes an e-mail, a password and two flags as one SafeParcel object with field ids 2 to 5.
 * Reading is left to VariantParcelCreator(22).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** An e-mail credential: a password or a sign-in link. */
public final class FlaggedPairRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<FlaggedPairRecord> CREATOR = new VariantParcelCreator(22);
    public final String email;
    public final String password;
    public final boolean linkSignIn;
    public final boolean forLinking;

    public FlaggedPairRecord(String email, String password, boolean linkSignIn, boolean forLinking) {
        this.email = email;
        this.password = password;
        this.linkSignIn = linkSignIn;
        this.forLinking = forLinking;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // With writeNull false, a null email or password leaves its field out.
        ParcelFieldWriter.writeString(parcel, 2, email, false);
        ParcelFieldWriter.writeString(parcel, 3, password, false);
        // Each flag gets its own 4-byte header followed by 1 or 0. Swapping ids 4 and 5 would swap
        // the flags for any reader.
        ParcelFieldWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(linkSignIn ? 1 : 0);
        ParcelFieldWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(forLinking ? 1 : 0);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
