/*
 * Parcelable creator for four small barcode value types, with the type chosen by kind.
 * createFromParcel builds an empty value, then reads field headers until the object's end
 * position. It fills the matching field for each known id, starting at 2, and skips every other
 * id. newArray chooses the array type with the same kind test.
 */
package vision.barcode.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;

/**
 * Reads back the small barcode value types; kind picks the type: 0 SmsMessage, 1 PhoneNumber,
 * 2 WifiNetwork, 3 UrlBookmark.
 */
public final class BarcodeDataCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so one creator instance always yields one type.
     */
    public final int kind;

    public BarcodeDataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any kind other than 0, 1 or 2 builds an UrlBookmark.
        Object value = kind == 0 ? new SmsMessage() : kind == 1 ? new PhoneNumber() : kind == 2 ? new WifiNetwork() : new UrlBookmark();
        // beginHeader returns the end position of this object. The loop below reads until
        // dataPosition reaches it.
        int end = ParcelReader.beginHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. For example,
            // the header 0x00050003 gives id 3.
            int id = (char) header;
            if (kind == 0 && id == 2) ((SmsMessage) value).phoneNumber = ParcelReader.readString(header, parcel);
            else if (kind == 0 && id == 3) ((SmsMessage) value).message = ParcelReader.readString(header, parcel);
            else if (kind == 1 && id == 2) ((PhoneNumber) value).type = ParcelReader.readInt(header, parcel);
            else if (kind == 1 && id == 3) ((PhoneNumber) value).number = ParcelReader.readString(header, parcel);
            else if (kind == 2 && id == 2) ((WifiNetwork) value).ssid = ParcelReader.readString(header, parcel);
            else if (kind == 2 && id == 3) ((WifiNetwork) value).password = ParcelReader.readString(header, parcel);
            else if (kind == 2 && id == 4) ((WifiNetwork) value).encryptionType = ParcelReader.readInt(header, parcel);
            else if (kind == 3 && id == 2) ((UrlBookmark) value).title = ParcelReader.readString(header, parcel);
            else if (kind == 3 && id == 3) ((UrlBookmark) value).url = ParcelReader.readString(header, parcel);
            else ParcelReader.skipUnknown(header, parcel);
        }
        // finishHeader takes the end position that beginHeader returned.
        ParcelReader.finishHeader(end, parcel);
        // Fields that were never seen stay at their default values.
        return value;
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 0 ? new SmsMessage[size] : kind == 1 ? new PhoneNumber[size] : kind == 2 ? new WifiNetwork[size] : new UrlBookmark[size];
    }
}
