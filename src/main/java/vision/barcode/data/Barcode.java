/*
 * Holds one decoded barcode: its format, raw and display values, corner points and one slot per
 * typed payload, such as an email, phone, wifi network or driver license. getBoundingBox derives
 * an axis-aligned box from the corner points, and writeToParcel writes every field under its own
 * SafeParcel id.
 */
package vision.barcode.data;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import creators.SafeParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

public final class Barcode extends SafeParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<Barcode> CREATOR = new SafeParcelCreator(22);
    public int format;
    public byte[] rawBytes;
    public String rawValue;
    public String displayValue;
    public int valueType;
    public Point[] cornerPoints;
    public EmailAddress email;
    public PhoneNumber phone;
    public SmsMessage sms;
    public UrlBookmark url;
    public WifiNetwork wifi;
    public GeoPoint geoPoint;
    public ContactInfo contactInfo;
    public DriverLicense driverLicenseInfo;
    public EmailMessage emailMessage;
    public boolean isEncrypted;

    /**
     * Scans cornerPoints once for the extremes: for points (1,5), (4,2) and (3,3) it returns
     * Rect(1, 2, 4, 5). A null array throws, and an empty one leaves the starting values, so left
     * is Integer.MAX_VALUE and right is Integer.MIN_VALUE.
     */
    public final Rect getBoundingBox() {
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (int index = 0; index < this.cornerPoints.length; index++) {
            Point point = this.cornerPoints[index];
            int x = point.x;
            int y = point.y;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // The size argument 4 matches the int written next, and every int and boolean field here
        // is written this way.
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.format);
        ParcelFieldWriter.writeString(parcel, 3, this.rawValue, false);
        ParcelFieldWriter.writeString(parcel, 4, this.displayValue, false);
        ParcelFieldWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.valueType);
        ParcelFieldWriter.writeTypedArray(parcel, 6, this.cornerPoints, flags);
        ParcelFieldWriter.writeParcelable(parcel, 7, this.email, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 8, this.phone, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 9, this.sms, flags, false);
        // Wifi takes id 10 and url takes id 11, the reverse of the field declaration order,
        // because the ids and not the declarations fix the layout.
        ParcelFieldWriter.writeParcelable(parcel, 10, this.wifi, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 11, this.url, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 12, this.geoPoint, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 13, this.contactInfo, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 14, this.emailMessage, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 15, this.driverLicenseInfo, flags, false);
        ParcelFieldWriter.writeByteArray(parcel, 16, this.rawBytes, false);
        ParcelFieldWriter.writeFieldHeader(parcel, 17, 4);
        // The boolean goes out as int 1 or 0.
        parcel.writeInt(this.isEncrypted ? 1 : 0);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
