/*
 * Wraps a tokenization type and a Bundle of gateway parameters as a Parcelable. They are written
 * as an int and then the bundle, and read back in that order.
 */
package parcel.creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** How the payment data is tokenized: the type and the gateway's parameters. */
public final class RequestParameters implements Parcelable {
    public static final Parcelable.Creator<RequestParameters> CREATOR = new Parcelable.Creator<RequestParameters>() {
        @Override
        public RequestParameters createFromParcel(Parcel parcel) {
            // The bundle is read with this class's loader, which it uses when its values are later
            // unparcelled.
            return new RequestParameters(parcel.readInt(), parcel.readBundle(RequestParameters.class.getClassLoader()));
        }

        @Override
        public RequestParameters[] newArray(int size) {
            return new RequestParameters[size];
        }
    };
    public final int tokenizationType;
    public final Bundle parameters;

    public RequestParameters(int tokenizationType, Bundle parameters) {
        this.tokenizationType = tokenizationType;
        this.parameters = parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(tokenizationType);
        // A null bundle is written as a marker and read back as null.
        parcel.writeBundle(parameters);
    }
}
