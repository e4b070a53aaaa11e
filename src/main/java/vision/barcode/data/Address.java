/*
 * Carries the postal parts of a scanned address and serializes them as SafeParcel fields, paired
 * with a creator built with argument 28.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class Address extends SafeParcelableBase {

    public String line1;
    public String line2;
    public String city;
    public String state;
    public String zip;
    public String country;
    public String type;

    @RecentlyNonNull
    public static final Parcelable.Creator<Address> CREATOR = new SafeParcelCreator(28);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header returned here must be passed to finishObject after every field is written, so
        // all fields sit between the two calls.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // Field ids 2 to 8 follow the declaration order, and a reader keys on these ids, so
        // renumbering changes the format.
        ParcelFieldWriter.writeString(parcel, 2, this.line1, false);
        ParcelFieldWriter.writeString(parcel, 3, this.line2, false);
        ParcelFieldWriter.writeString(parcel, 4, this.city, false);
        ParcelFieldWriter.writeString(parcel, 5, this.state, false);
        ParcelFieldWriter.writeString(parcel, 6, this.zip, false);
        ParcelFieldWriter.writeString(parcel, 7, this.country, false);
        ParcelFieldWriter.writeString(parcel, 8, this.type, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
