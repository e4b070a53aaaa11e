/*
 * Parcelable record of one provider's view of a user: ids, name, photo, email, phone, a verified
 * flag and raw info text. The fields are written as numbered fields 1 to 8.
 */
package users;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** One provider's view of a user. */
public final class UserInfoRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<UserInfoRecord> CREATOR = new VariantParcelCreator(6);
    public final String uid;
    public final String providerId;
    public final String displayName;
    public final String photoUrl;
    public final String email;
    public final String phoneNumber;
    public final boolean emailVerified;
    public final String rawUserInfo;

    /**
     * The parameter order differs from the field ids. email is the third parameter but field 5,
     * and displayName is the fifth parameter but field 3. A call that swaps these two arguments
     * compiles silently.
     */
    public UserInfoRecord(String uid, String providerId, String email, String photoUrl, String displayName, String phoneNumber, boolean emailVerified, String rawUserInfo) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.emailVerified = emailVerified;
        this.rawUserInfo = rawUserInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, uid, false);
        ParcelFieldWriter.writeString(parcel, 2, providerId, false);
        ParcelFieldWriter.writeString(parcel, 3, displayName, false);
        ParcelFieldWriter.writeString(parcel, 4, photoUrl, false);
        ParcelFieldWriter.writeString(parcel, 5, email, false);
        ParcelFieldWriter.writeString(parcel, 6, phoneNumber, false);
        // The boolean is written by hand, as a field header for id 7 followed by the int 1 or 0.
        ParcelFieldWriter.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(emailVerified ? 1 : 0);
        // rawUserInfo comes last, as field 8, after the flag.
        ParcelFieldWriter.writeString(parcel, 8, rawUserInfo, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
