/*
 * Holds the text fields read from a driver license, from the holder's names and address to the
 * license number, dates and issuing country, and writes each one as a SafeParcel string field. All
 * fourteen fields are strings, so the object is a flat run of string entries between one header
 * and its closing call.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class DriverLicense extends SafeParcelableBase {

    public String documentType;
    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;
    public String addressStreet;
    public String addressCity;
    public String addressState;
    public String addressZip;
    public String licenseNumber;
    public String issueDate;
    public String expiryDate;
    public String birthDate;
    public String issuingCountry;

    @RecentlyNonNull
    public static final Parcelable.Creator<DriverLicense> CREATOR = new SafeParcelCreator(27);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // Ids start at 2 with firstName and run in declaration order, except documentType, which
        // is declared first but written last at id 15.
        ParcelFieldWriter.writeString(parcel, 2, this.firstName, false);
        ParcelFieldWriter.writeString(parcel, 3, this.middleName, false);
        ParcelFieldWriter.writeString(parcel, 4, this.lastName, false);
        ParcelFieldWriter.writeString(parcel, 5, this.gender, false);
        ParcelFieldWriter.writeString(parcel, 6, this.addressStreet, false);
        ParcelFieldWriter.writeString(parcel, 7, this.addressCity, false);
        ParcelFieldWriter.writeString(parcel, 8, this.addressState, false);
        ParcelFieldWriter.writeString(parcel, 9, this.addressZip, false);
        ParcelFieldWriter.writeString(parcel, 10, this.licenseNumber, false);
        ParcelFieldWriter.writeString(parcel, 11, this.issueDate, false);
        ParcelFieldWriter.writeString(parcel, 12, this.expiryDate, false);
        ParcelFieldWriter.writeString(parcel, 13, this.birthDate, false);
        ParcelFieldWriter.writeString(parcel, 14, this.issuingCountry, false);
        // Readers find documentType by its id, so its place at the end does not depend on where it
        // is declared.
        ParcelFieldWriter.writeString(parcel, 15, this.documentType, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
