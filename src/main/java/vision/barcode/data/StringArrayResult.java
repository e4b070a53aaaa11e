/*
 * Holds an array of strings with a separate int count, and writes the count at id 2 and the array
 * at id 3.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class StringArrayResult extends SafeParcelableBase {

    public String[] values;
    /**
     * count is its own field and is written as stored, and nothing here derives it from
     * values.length.
     */
    public int count;

    @RecentlyNonNull
    public static final Parcelable.Creator<StringArrayResult> CREATOR = new SafeParcelCreator(21);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the SafeParcel object header id
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.count);
        ParcelFieldWriter.writeStringArray(parcel, 3, this.values, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
