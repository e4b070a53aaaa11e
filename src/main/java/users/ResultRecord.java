/*
 * Parcelable result of a sign-in. It joins the UserRecord, the FlaggedInfo extras and a
 * ProviderRecord credential. Each of the three is written as a nested parcelable under ids 1 to 3,
 * and each gets the flags passed to writeToParcel.
 */
package users;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import records.ProviderRecord;
import safeparcel.SafeParcelableBase;

/** The result of a sign-in. */
public final class ResultRecord extends SafeParcelableBase {
    /**
     * Creator number 13, distinct from the other records' numbers.
     */
    public static final Parcelable.Creator<ResultRecord> CREATOR = new VariantParcelCreator(13);
    public final UserRecord user;
    public final FlaggedInfo info;
    public final ProviderRecord credential;

    public ResultRecord(UserRecord user, FlaggedInfo info, ProviderRecord credential) {
        this.user = user;
        this.info = info;
        this.credential = credential;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Opens the object. finishObject closes it once all three nested writes are done.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeParcelable(parcel, 1, user, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 2, info, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 3, credential, flags, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
