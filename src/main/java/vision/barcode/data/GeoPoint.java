/*
 * Holds a latitude and longitude pair and writes both as SafeParcel double fields with ids 2 and
 * 3.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class GeoPoint extends SafeParcelableBase {

    public double latitude;
    public double longitude;

    @RecentlyNonNull
    public static final Parcelable.Creator<GeoPoint> CREATOR = new SafeParcelCreator(29);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // The size argument 8 matches the double written next, unlike the 4 used before int fields
        // in the sibling types.
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeDouble(this.latitude);
        ParcelFieldWriter.writeFieldHeader(parcel, 3, 8);
        parcel.writeDouble(this.longitude);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
