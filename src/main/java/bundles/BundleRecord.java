/*
 * Parcelable wrapper around one Bundle, written in the safe-parcel layout with the bundle as field
 * 2.
 */
package bundles;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A record carrying a bundle. */
public final class BundleRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<BundleRecord> CREATOR = new VariantParcelCreator(28);
    public final Bundle bundle;

    public BundleRecord(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be handed back to finishObject after every field has been
        // written.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeBundle(parcel, 2, bundle, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
