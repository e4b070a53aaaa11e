/*
 * Groups a sender Address, a subject and a body with arrays of phones, emails, urls and
 * StringArrayResult addresses, and writes them as one SafeParcel object with ids 2 to 8.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class EmailMessage extends SafeParcelableBase {

    public Address sender;
    public String subject;
    public String body;
    public PhoneNumber[] phones;
    public EmailAddress[] emails;
    public String[] urls;
    public StringArrayResult[] addresses;

    @RecentlyNonNull
    public static final Parcelable.Creator<EmailMessage> CREATOR = new SafeParcelCreator(24);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // The sender is nested as its own parcelable under id 2.
        ParcelFieldWriter.writeParcelable(parcel, 2, this.sender, flags, false);
        ParcelFieldWriter.writeString(parcel, 3, this.subject, false);
        ParcelFieldWriter.writeString(parcel, 4, this.body, false);
        // Arrays of parcelable elements go through writeTypedArray with the caller's flags, while
        // the plain string array at id 7 uses writeStringArray.
        ParcelFieldWriter.writeTypedArray(parcel, 5, this.phones, flags);
        ParcelFieldWriter.writeTypedArray(parcel, 6, this.emails, flags);
        ParcelFieldWriter.writeStringArray(parcel, 7, this.urls, false);
        ParcelFieldWriter.writeTypedArray(parcel, 8, this.addresses, flags);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
