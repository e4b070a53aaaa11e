/*
 * Carries barcode metadata, made of format, value type, dimensions, grid counts, an encryption
 * flag and raw text, and writes each part under a fixed SafeParcel id.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class BarcodeDetails extends SafeParcelableBase {

    public int format;
    public int valueType;
    public int widthUnits;
    public int heightUnits;
    public int rowCount;
    public int columnCount;
    public boolean isEncrypted;
    public String rawText;

    @RecentlyNonNull
    public static final Parcelable.Creator<BarcodeDetails> CREATOR = new SafeParcelCreator(23);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObject needs this header to close the object after the last field.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // Each int field gets a header with size 4, for ids 2 to 8 in declaration order.
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.format);
        ParcelFieldWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.valueType);
        ParcelFieldWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.widthUnits);
        ParcelFieldWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.heightUnits);
        ParcelFieldWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(this.rowCount);
        ParcelFieldWriter.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(this.columnCount);
        ParcelFieldWriter.writeFieldHeader(parcel, 8, 4);
        // The flag is stored as int 1 or 0 under id 8, and the raw text closes the object at id 9.
        parcel.writeInt(this.isEncrypted ? 1 : 0);
        ParcelFieldWriter.writeString(parcel, 9, this.rawText, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
