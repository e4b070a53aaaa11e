/*
 * Holds a phone number with an int type code, and writes the type at id 2 and the number at id 3
 * as SafeParcel fields.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class PhoneNumber extends SafeParcelableBase {

    public int type;
    public String number;

    @RecentlyNonNull
    public static final Parcelable.Creator<PhoneNumber> CREATOR = new BarcodeDataCreator(1);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelFieldWriter.writeString(parcel, 3, this.number, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
