/*
 * Holds a bookmark title and url, and writes them as SafeParcel string fields with ids 2 and 3.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class UrlBookmark extends SafeParcelableBase {

    public String title;
    public String url;

    @RecentlyNonNull
    public static final Parcelable.Creator<UrlBookmark> CREATOR = new BarcodeDataCreator(3);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Both strings sit between beginObject and finishObject, and finishObject must receive the
        // same header that beginObject returned.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 2, this.title, false);
        ParcelFieldWriter.writeString(parcel, 3, this.url, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
