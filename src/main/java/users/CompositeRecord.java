/*
 * Parcelable record of a sign-in that still waits on its second factor. It holds the phoneFactors
 * and totpFactors lists, the session, the app name, a pending credential and the user.
 * writeToParcel writes each field under its own numbered id between a beginObject and a
 * finishObject call. Nested records go through writeParcelable with the caller's flags, and lists
 * go through writeTypedList.
 */
package users;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import records.ProviderRecord;
import records.TimedKeyRecord;
import records.TimedRecord;
import safeparcel.SafeParcelableBase;

/** A sign-in waiting for its second factor. */
public final class CompositeRecord extends SafeParcelableBase {
    /**
     * The number given to the shared VariantParcelCreator selects this creator. Each record class
     * in this package passes a different number, here 9.
     */
    public static final Parcelable.Creator<CompositeRecord> CREATOR = new VariantParcelCreator(9);
    public final ArrayList<TimedRecord> phoneFactors;
    public final SessionRecord session;
    public final String appName;
    public final ProviderRecord pendingCredential;
    public final UserRecord user;
    public final ArrayList<TimedKeyRecord> totpFactors;

    public CompositeRecord(ArrayList<TimedRecord> phoneFactors, SessionRecord session, String appName, ProviderRecord pendingCredential, UserRecord user, ArrayList<TimedKeyRecord> totpFactors) {
        this.phoneFactors = phoneFactors;
        this.session = session;
        this.appName = appName;
        this.pendingCredential = pendingCredential;
        this.user = user;
        this.totpFactors = totpFactors;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginObject goes back to finishObject. Every field write has to
        // sit between those two calls.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeTypedList(parcel, 1, phoneFactors, false);
        // SessionRecord, ProviderRecord and UserRecord are written as nested objects, and each one
        // is handed the same flags this call got.
        ParcelFieldWriter.writeParcelable(parcel, 2, session, flags, false);
        ParcelFieldWriter.writeString(parcel, 3, appName, false);
        ParcelFieldWriter.writeParcelable(parcel, 4, pendingCredential, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 5, user, flags, false);
        ParcelFieldWriter.writeTypedList(parcel, 6, totpFactors, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
