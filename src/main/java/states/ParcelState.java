/*
 * Saved state held as a single Bundle. The constructor reads that Bundle from a Parcel and
 * writeToParcel writes it back.
 */
package states;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;

/** Saved state kept as a bundle of values. */
public final class ParcelState implements Parcelable {
    public static final Parcelable.Creator<ParcelState> CREATOR = new VariantParcelCreator(29);
    public final Bundle values;

    public ParcelState(Parcel parcel) {
        // This class's loader is used so that parcelable values of app classes inside the bundle
        // can be resolved.
        this.values = parcel.readBundle(ParcelState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the bundle, which matches what the constructor reads.
        parcel.writeBundle(values);
    }
}
