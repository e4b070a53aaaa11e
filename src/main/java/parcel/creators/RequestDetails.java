/*
 * Carries two request settings as a plain Parcelable: writeToParcel puts them in the parcel as two
 * ints, and CREATOR reads them back in that same order to rebuild an equal object.
 */
package parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

/** What a request needs from the card: a billing address, and in which format. */
public final class RequestDetails implements Parcelable {
    public static final Parcelable.Creator<RequestDetails> CREATOR = new Parcelable.Creator<RequestDetails>() {
        @Override
        public RequestDetails createFromParcel(Parcel parcel) {
            // Reads follow writeToParcel's order. Any nonzero first int counts as true, so the 1
            // that writeToParcel writes comes back as true.
            return new RequestDetails(parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public RequestDetails[] newArray(int size) {
            return new RequestDetails[size];
        }
    };
    public final boolean billingAddressRequired;
    public final int billingAddressFormat;

    public RequestDetails(boolean billingAddressRequired, int billingAddressFormat) {
        this.billingAddressRequired = billingAddressRequired;
        this.billingAddressFormat = billingAddressFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(billingAddressRequired ? 1 : 0);
        parcel.writeInt(billingAddressFormat);
    }
}
