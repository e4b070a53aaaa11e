/*
 * Holds a wifi network's ssid, password and int encryption type, and writes them as SafeParcel
 * fields with ids 2 to 4.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class WifiNetwork extends SafeParcelableBase {

    public String ssid;
    public String password;
    public int encryptionType;

    @RecentlyNonNull
    public static final Parcelable.Creator<WifiNetwork> CREATOR = new BarcodeDataCreator(2);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 2, this.ssid, false);
        ParcelFieldWriter.writeString(parcel, 3, this.password, false);
        // The encryption type comes last, after the two strings, as a raw int following a header
        // of size 4.
        ParcelFieldWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.encryptionType);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
