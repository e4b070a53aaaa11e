/*
 * Writes a name and a value as a SafeParcel object with string fields 1 and 2. Reading is left to
 * VariantParcelCreator(15).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A name and its value. */
public final class NamedValueRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<NamedValueRecord> CREATOR = new VariantParcelCreator(15);
    public final String name;
    public final String value;

    public NamedValueRecord(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObject's return value must reach finishObject unchanged, because it marks where the
        // size is filled in.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, name, false);
        ParcelFieldWriter.writeString(parcel, 2, value, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
