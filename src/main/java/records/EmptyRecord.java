/*
 * Writes an object with no fields, which still needs its header so that a reader can check it.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A record with no fields. */
public final class EmptyRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<EmptyRecord> CREATOR = new VariantParcelCreator(24);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // Back-fills a size of 0 right after beginObject.
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
