/*
 * Parcelable record of what a sign-in reports about the user: the provider id, the profile text
 * and whether the user is new. These are written as three numbered fields.
 */
package users;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** What a sign-in adds about the user. */
public final class FlaggedInfo extends SafeParcelableBase {
    public static final Parcelable.Creator<FlaggedInfo> CREATOR = new VariantParcelCreator(12);
    public final String providerId;
    public final String profile;
    public final boolean isNewUser;

    public FlaggedInfo(String providerId, String profile, boolean isNewUser) {
        this.providerId = providerId;
        this.profile = profile;
        this.isNewUser = isNewUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObject opens the object, and its result is passed back to finishObject at the end.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, providerId, false);
        ParcelFieldWriter.writeString(parcel, 2, profile, false);
        // No helper writes a boolean here. The code writes a field header for id 3 by hand, then
        // writes the flag as the int 1 or 0.
        ParcelFieldWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(isNewUser ? 1 : 0);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
