/*
 * Holds an SMS phone number and message text, and writes them as SafeParcel string fields with ids
 * 2 and 3.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class SmsMessage extends SafeParcelableBase {

    public String phoneNumber;
    public String message;

    @RecentlyNonNull
    public static final Parcelable.Creator<SmsMessage> CREATOR = new BarcodeDataCreator(0);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 2, this.phoneNumber, false);
        ParcelFieldWriter.writeString(parcel, 3, this.message, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
