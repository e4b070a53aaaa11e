/*
 * Writes a phone credential as one SafeParcel object: three strings, a flag and a proof string,
 * each under its own field id. Reading is left to VariantParcelCreator(17).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A phone credential: the SMS verification and the number it went to. */
public final class DetailRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<DetailRecord> CREATOR = new VariantParcelCreator(17);
    public final String verificationId;
    public final String smsCode;
    public final String phoneNumber;
    public final boolean autoCreate;
    public final String temporaryProof;

    /**
     * The argument order differs from the field ids: temporaryProof comes fourth here but is
     * written as field 6.
     */
    public DetailRecord(String verificationId, String smsCode, String phoneNumber, String temporaryProof, boolean autoCreate) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
        this.phoneNumber = phoneNumber;
        this.temporaryProof = temporaryProof;
        this.autoCreate = autoCreate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, verificationId, false);
        ParcelFieldWriter.writeString(parcel, 2, smsCode, false);
        // The ids used are 1, 2, 4, 5 and 6, and readers match fields on the id, not on position.
        ParcelFieldWriter.writeString(parcel, 4, phoneNumber, false);
        // A boolean is a fixed 4-byte field: the header, then 1 or 0.
        ParcelFieldWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(autoCreate ? 1 : 0);
        ParcelFieldWriter.writeString(parcel, 6, temporaryProof, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
