/*
 * Writes a type and a token as one SafeParcel object, while reading is left to
 * VariantParcelCreator(1).
 */
package parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A token and its type. */
public final class TypedToken extends SafeParcelableBase {
    public static final Parcelable.Creator<TypedToken> CREATOR = new VariantParcelCreator(1);
    public int type;
    public String token;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // This is the header for field 2 with a fixed size of 4 bytes, which is 2 | 4 << 16,
        // followed by the int itself.
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(type);
        // With writeNull false, a null token leaves field 3 out entirely.
        ParcelFieldWriter.writeString(parcel, 3, token, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
