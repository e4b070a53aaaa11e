/*
 * Holds an email type code, address, subject and body, and writes them as SafeParcel fields with
 * ids 2 to 5.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class EmailAddress extends SafeParcelableBase {

    /**
     * type is an int code whose values are not interpreted here, and it is written as stored.
     */
    public int type;
    public String address;
    public String subject;
    public String body;

    @RecentlyNonNull
    public static final Parcelable.Creator<EmailAddress> CREATOR = new SafeParcelCreator(26);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // The int type is written raw after a header of size 4, while the three strings go through
        // writeString.
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelFieldWriter.writeString(parcel, 3, this.address, false);
        ParcelFieldWriter.writeString(parcel, 4, this.subject, false);
        ParcelFieldWriter.writeString(parcel, 5, this.body, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
