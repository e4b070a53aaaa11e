/*
 * Parcelable session of a multi-factor sign-in. It holds two ids, the lists of TimedRecord and
 * TimedKeyRecord entries, and the user. These are written under ids 1 to 5.
 */
package users;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import records.TimedKeyRecord;
import records.TimedRecord;
import safeparcel.SafeParcelableBase;

/** The session of a multi-factor sign-in. */
public final class SessionRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<SessionRecord> CREATOR = new VariantParcelCreator(10);
    /**
     * This class declares no constructor, so all five fields start null. Callers assign them after
     * creation, and writeToParcel writes whatever they hold at that moment.
     */
    public String primaryId;
    public String secondaryId;
    public ArrayList<TimedRecord> timedRecords;
    public ArrayList<TimedKeyRecord> timedKeyRecords;
    public UserRecord user;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header from beginObject is matched by finishObject at the end.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, primaryId, false);
        ParcelFieldWriter.writeString(parcel, 2, secondaryId, false);
        ParcelFieldWriter.writeTypedList(parcel, 3, timedRecords, false);
        ParcelFieldWriter.writeTypedList(parcel, 4, timedKeyRecords, false);
        ParcelFieldWriter.writeParcelable(parcel, 5, user, flags, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
