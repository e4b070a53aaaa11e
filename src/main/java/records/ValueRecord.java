/*
 * Holds one string value and writes it as SafeParcel field 1.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A single value. */
public final class ValueRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<ValueRecord> CREATOR = new VariantParcelCreator(27);
    public final String value;

    public ValueRecord(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The handle from beginObject goes to finishObject once field 1 is written.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, value, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
