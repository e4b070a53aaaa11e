/*
 * Holds a linked provider account as three strings (provider id, federated id and email). It
 * writes them as SafeParcel fields 1, 2 and 3, in that order.
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** One linked provider account of a user. */
public final class TripleRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<TripleRecord> CREATOR = new VariantParcelCreator(16);
    public final String providerId;
    public final String federatedId;
    public final String email;

    public TripleRecord(String providerId, String federatedId, String email) {
        this.providerId = providerId;
        this.federatedId = federatedId;
        this.email = email;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Every write must fall between beginObject and finishObject, which closes the object with
        // the handle returned here. Field numbers 1 to 3 fix the written layout.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, providerId, false);
        ParcelFieldWriter.writeString(parcel, 2, federatedId, false);
        ParcelFieldWriter.writeString(parcel, 3, email, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
