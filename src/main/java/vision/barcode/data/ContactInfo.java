/*
 * Holds a contact's title, names, organization and phone, plus work and home entries typed as
 * BarcodeDetails, and writes them as SafeParcel fields with ids 2 to 8.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class ContactInfo extends SafeParcelableBase {

    public String title;
    public String firstName;
    public String lastName;
    public String organization;
    public String phone;
    public BarcodeDetails workAddress;
    public BarcodeDetails homeAddress;

    @RecentlyNonNull
    public static final Parcelable.Creator<ContactInfo> CREATOR = new SafeParcelCreator(25);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here is closed by finishObject once all seven fields are written.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 2, this.title, false);
        ParcelFieldWriter.writeString(parcel, 3, this.firstName, false);
        ParcelFieldWriter.writeString(parcel, 4, this.lastName, false);
        ParcelFieldWriter.writeString(parcel, 5, this.organization, false);
        ParcelFieldWriter.writeString(parcel, 6, this.phone, false);
        // The two BarcodeDetails entries are written as nested parcelables at ids 7 and 8, with
        // the caller's flags passed through.
        ParcelFieldWriter.writeParcelable(parcel, 7, this.workAddress, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 8, this.homeAddress, flags, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
