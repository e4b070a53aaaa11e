/*
 * Parcelable pair holding a user's phoneFactors and totpFactors lists. Each list is written with
 * writeTypedList, under ids 1 and 2. UserRecord nests one of these as its field 12.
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

/** A user's enrolled second factors. */
public final class RecordLists extends SafeParcelableBase {
    /**
     * Creator number 11 in the shared VariantParcelCreator.
     */
    public static final Parcelable.Creator<RecordLists> CREATOR = new VariantParcelCreator(11);
    public final ArrayList<TimedRecord> phoneFactors;
    public final ArrayList<TimedKeyRecord> totpFactors;

    public RecordLists(ArrayList<TimedRecord> phoneFactors, ArrayList<TimedKeyRecord> totpFactors) {
        this.phoneFactors = phoneFactors;
        this.totpFactors = totpFactors;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header returned here is closed by finishObject after both lists are written.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // Ids give the order the fields are written in: phoneFactors goes first, then totpFactors.
        ParcelFieldWriter.writeTypedList(parcel, 1, phoneFactors, false);
        ParcelFieldWriter.writeTypedList(parcel, 2, totpFactors, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
