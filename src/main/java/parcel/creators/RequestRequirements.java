/*
 * Holds a list of allowed country codes as a Parcelable whose whole content is one string list.
 */
package parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The countries a shipping address may be in. */
public final class RequestRequirements implements Parcelable {
    public static final Parcelable.Creator<RequestRequirements> CREATOR = new Parcelable.Creator<RequestRequirements>() {
        @Override
        public RequestRequirements createFromParcel(Parcel parcel) {
            // createStringArrayList builds a new list from what writeStringList wrote, and gives
            // null when a null list was written.
            return new RequestRequirements(parcel.createStringArrayList());
        }

        @Override
        public RequestRequirements[] newArray(int size) {
            return new RequestRequirements[size];
        }
    };
    public final ArrayList<String> allowedCountryCodes;

    public RequestRequirements(ArrayList<String> allowedCountryCodes) {
        this.allowedCountryCodes = allowedCountryCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The list is written as a count followed by each string.
        parcel.writeStringList(allowedCountryCodes);
    }
}
