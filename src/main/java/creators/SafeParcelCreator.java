/*
 * Rebuilds barcode values from a parcel. createFromParcel makes an empty object of the type the
 * kind selects, then reads fields one after another up to the end position that beginHeader
 * returns. It hands each field to readField, keyed by the low 16 bits of that field's header int.
 * A known id fills one member; an unknown id is skipped by skipUnknown, so extra fields do not
 * stop the read. Nested values are read through their own type's CREATOR, so one Barcode parcel
 * can hold an EmailMessage that in turn holds an Address. newArray uses the same kind-to-type
 * mapping.
 */
package creators;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;
import vision.barcode.data.Address;
import vision.barcode.data.Barcode;
import vision.barcode.data.BarcodeDetails;
import vision.barcode.data.ContactInfo;
import vision.barcode.data.DriverLicense;
import vision.barcode.data.EmailAddress;
import vision.barcode.data.EmailMessage;
import vision.barcode.data.GeoPoint;
import vision.barcode.data.PhoneNumber;
import vision.barcode.data.SmsMessage;
import vision.barcode.data.StringArrayResult;
import vision.barcode.data.UrlBookmark;
import vision.barcode.data.WifiNetwork;

/**
 * Reads back the barcode parcelables written by their writeToParcel; kind picks the type: 21
 * StringArrayResult, 22 Barcode, 23 BarcodeDetails, 24 EmailMessage, 25 ContactInfo, 26
 * EmailAddress, 27 DriverLicense, 28 Address, 29 GeoPoint.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    /**
     * Each kind outside 21 to 28 falls to the default case and reads a GeoPoint; 0 and 30, for
     * example, both do.
     */
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object value = newValue();
        // The loop below is bounded by this end, so fields are read only within this object's
        // block.
        int end = ParcelReader.beginHeader(parcel);
        while (parcel.dataPosition() < end) {
            // The cast to char keeps the low 16 bits as the field id, e.g. a header of 0x00040002
            // gives id 2, while the whole header still goes on to the readers and to skipUnknown.
            int header = parcel.readInt();
            // A field id that readField rejects is skipped past rather than misread into another
            // member.
            if (!readField(value, (char) header, header, parcel)) {
                ParcelReader.skipUnknown(header, parcel);
            }
        }
        // finishHeader is given the same end that bounded the loop.
        ParcelReader.finishHeader(end, parcel);
        return value;
    }

    /**
     * Members absent from the parcel keep their Java defaults: 0, false or null.
     */
    private Object newValue() {
        switch (kind) {
            case 21: return new StringArrayResult();
            case 22: return new Barcode();
            case 23: return new BarcodeDetails();
            case 24: return new EmailMessage();
            case 25: return new ContactInfo();
            case 26: return new EmailAddress();
            case 27: return new DriverLicense();
            case 28: return new Address();
            default: return new GeoPoint();
        }
    }

    // Returns false for a field id the type does not have, so the caller skips it.
    private boolean readField(Object value, int id, int header, Parcel parcel) {
        switch (kind) {
            case 21: {
                StringArrayResult result = (StringArrayResult) value;
                // For example, id 2 sets count, id 3 sets values, and any other id returns false.
                if (id == 2) result.count = ParcelReader.readInt(header, parcel);
                else if (id == 3) result.values = ParcelReader.readStringArray(header, parcel);
                else return false;
                return true;
            }
            case 22: {
                Barcode barcode = (Barcode) value;
                switch (id) {
                    case 2: barcode.format = ParcelReader.readInt(header, parcel); return true;
                    case 3: barcode.rawValue = ParcelReader.readString(header, parcel); return true;
                    case 4: barcode.displayValue = ParcelReader.readString(header, parcel); return true;
                    case 5: barcode.valueType = ParcelReader.readInt(header, parcel); return true;
                    // Corner points are Android Points, read as a typed array through
                    // Point.CREATOR.
                    case 6: barcode.cornerPoints = ParcelReader.readTypedArray(parcel, header, Point.CREATOR); return true;
                    // Each typed payload from id 7 to id 15 is a single nested parcelable, read by
                    // its own type's CREATOR, which for these types is a SafeParcelCreator of
                    // another kind.
                    case 7: barcode.email = ParcelReader.readParcelable(parcel, header, EmailAddress.CREATOR); return true;
                    case 8: barcode.phone = ParcelReader.readParcelable(parcel, header, PhoneNumber.CREATOR); return true;
                    case 9: barcode.sms = ParcelReader.readParcelable(parcel, header, SmsMessage.CREATOR); return true;
                    case 10: barcode.wifi = ParcelReader.readParcelable(parcel, header, WifiNetwork.CREATOR); return true;
                    case 11: barcode.url = ParcelReader.readParcelable(parcel, header, UrlBookmark.CREATOR); return true;
                    case 12: barcode.geoPoint = ParcelReader.readParcelable(parcel, header, GeoPoint.CREATOR); return true;
                    case 13: barcode.contactInfo = ParcelReader.readParcelable(parcel, header, ContactInfo.CREATOR); return true;
                    case 14: barcode.emailMessage = ParcelReader.readParcelable(parcel, header, EmailMessage.CREATOR); return true;
                    case 15: barcode.driverLicenseInfo = ParcelReader.readParcelable(parcel, header, DriverLicense.CREATOR); return true;
                    // Id 16 holds the raw bytes and id 17 the encryption flag.
                    case 16: barcode.rawBytes = ParcelReader.readByteArray(header, parcel); return true;
                    case 17: barcode.isEncrypted = ParcelReader.readBoolean(header, parcel); return true;
                    default: return false;
                }
            }
            case 23: {
                BarcodeDetails details = (BarcodeDetails) value;
                switch (id) {
                    case 2: details.format = ParcelReader.readInt(header, parcel); return true;
                    case 3: details.valueType = ParcelReader.readInt(header, parcel); return true;
                    case 4: details.widthUnits = ParcelReader.readInt(header, parcel); return true;
                    case 5: details.heightUnits = ParcelReader.readInt(header, parcel); return true;
                    case 6: details.rowCount = ParcelReader.readInt(header, parcel); return true;
                    case 7: details.columnCount = ParcelReader.readInt(header, parcel); return true;
                    case 8: details.isEncrypted = ParcelReader.readBoolean(header, parcel); return true;
                    case 9: details.rawText = ParcelReader.readString(header, parcel); return true;
                    default: return false;
                }
            }
            case 24: {
                EmailMessage message = (EmailMessage) value;
                switch (id) {
                    case 2: message.sender = ParcelReader.readParcelable(parcel, header, Address.CREATOR); return true;
                    case 3: message.subject = ParcelReader.readString(header, parcel); return true;
                    case 4: message.body = ParcelReader.readString(header, parcel); return true;
                    case 5: message.phones = ParcelReader.readTypedArray(parcel, header, PhoneNumber.CREATOR); return true;
                    case 6: message.emails = ParcelReader.readTypedArray(parcel, header, EmailAddress.CREATOR); return true;
                    case 7: message.urls = ParcelReader.readStringArray(header, parcel); return true;
                    // Addresses inside an email message are read as StringArrayResult values, kind
                    // 21.
                    case 8: message.addresses = ParcelReader.readTypedArray(parcel, header, StringArrayResult.CREATOR); return true;
                    default: return false;
                }
            }
            case 25: {
                ContactInfo contact = (ContactInfo) value;
                switch (id) {
                    case 2: contact.title = ParcelReader.readString(header, parcel); return true;
                    case 3: contact.firstName = ParcelReader.readString(header, parcel); return true;
                    case 4: contact.lastName = ParcelReader.readString(header, parcel); return true;
                    case 5: contact.organization = ParcelReader.readString(header, parcel); return true;
                    case 6: contact.phone = ParcelReader.readString(header, parcel); return true;
                    // Both contact addresses are read with BarcodeDetails.CREATOR, so they take
                    // the kind-23 layout.
                    case 7: contact.workAddress = ParcelReader.readParcelable(parcel, header, BarcodeDetails.CREATOR); return true;
                    case 8: contact.homeAddress = ParcelReader.readParcelable(parcel, header, BarcodeDetails.CREATOR); return true;
                    default: return false;
                }
            }
            case 26: {
                EmailAddress email = (EmailAddress) value;
                switch (id) {
                    case 2: email.type = ParcelReader.readInt(header, parcel); return true;
                    case 3: email.address = ParcelReader.readString(header, parcel); return true;
                    case 4: email.subject = ParcelReader.readString(header, parcel); return true;
                    case 5: email.body = ParcelReader.readString(header, parcel); return true;
                    default: return false;
                }
            }
            case 27: {
                DriverLicense license = (DriverLicense) value;
                // Every id from 2 to 15 holds a string, so the string is read once before the
                // switch; id 7, for example, sets addressCity and id 15 reaches the default to set
                // documentType.
                if (id < 2 || id > 15) return false;
                String text = ParcelReader.readString(header, parcel);
                switch (id) {
                    case 2: license.firstName = text; break;
                    case 3: license.middleName = text; break;
                    case 4: license.lastName = text; break;
                    case 5: license.gender = text; break;
                    case 6: license.addressStreet = text; break;
                    case 7: license.addressCity = text; break;
                    case 8: license.addressState = text; break;
                    case 9: license.addressZip = text; break;
                    case 10: license.licenseNumber = text; break;
                    case 11: license.issueDate = text; break;
                    case 12: license.expiryDate = text; break;
                    case 13: license.birthDate = text; break;
                    case 14: license.issuingCountry = text; break;
                    default: license.documentType = text;
                }
                return true;
            }
            case 28: {
                Address address = (Address) value;
                // Ids 2 to 8 are all strings, read once; id 8 reaches the default and sets type.
                if (id < 2 || id > 8) return false;
                String text = ParcelReader.readString(header, parcel);
                switch (id) {
                    case 2: address.line1 = text; break;
                    case 3: address.line2 = text; break;
                    case 4: address.city = text; break;
                    case 5: address.state = text; break;
                    case 6: address.zip = text; break;
                    case 7: address.country = text; break;
                    default: address.type = text;
                }
                return true;
            }
            default: {
                GeoPoint point = (GeoPoint) value;
                // Latitude and longitude are doubles; id 2 and id 3 are the only ones accepted.
                if (id == 2) point.latitude = ParcelReader.readDouble(header, parcel);
                else if (id == 3) point.longitude = ParcelReader.readDouble(header, parcel);
                else return false;
                return true;
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Arrays match the types that createFromParcel builds, so typed-array reads give arrays of
        // the right element type; a size of 0 gives an empty array.
        switch (kind) {
            case 21: return new StringArrayResult[size];
            case 22: return new Barcode[size];
            case 23: return new BarcodeDetails[size];
            case 24: return new EmailMessage[size];
            case 25: return new ContactInfo[size];
            case 26: return new EmailAddress[size];
            case 27: return new DriverLicense[size];
            case 28: return new Address[size];
            default: return new GeoPoint[size];
        }
    }
}
