/*
 * Holds a price status, a price text and a currency code as a Parcelable. writeToParcel and
 * CREATOR share one field order: an int, then two strings.
 */
package parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

/** The transaction: its total price, the price's status and the currency. */
public final class RequestInfo implements Parcelable {
    public static final Parcelable.Creator<RequestInfo> CREATOR = new Parcelable.Creator<RequestInfo>() {
        @Override
        public RequestInfo createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so the reads happen in
            // writeToParcel's order. A null string written there comes back as null.
            return new RequestInfo(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public RequestInfo[] newArray(int size) {
            return new RequestInfo[size];
        }
    };
    public final int totalPriceStatus;
    public final String totalPrice;
    public final String currencyCode;

    public RequestInfo(int totalPriceStatus, String totalPrice, String currencyCode) {
        this.totalPriceStatus = totalPriceStatus;
        this.totalPrice = totalPrice;
        this.currencyCode = currencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes fixes the layout that createFromParcel must follow.
        parcel.writeInt(totalPriceStatus);
        parcel.writeString(totalPrice);
        parcel.writeString(currencyCode);
    }
}
