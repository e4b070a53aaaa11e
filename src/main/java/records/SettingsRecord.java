/*
 * Writes the settings for an e-mailed action link as one SafeParcel object with fields 1 to 11 in
 * declaration order: eight strings, two flags and an int. Reading is left to
 * VariantParcelCreator(23).
 */
package records;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** How an e-mailed action link opens the app. */
public final class SettingsRecord extends SafeParcelableBase {
    public static final Parcelable.Creator<SettingsRecord> CREATOR = new VariantParcelCreator(23);
    public final String url;
    public final String iosBundleId;
    public final String iosAppStoreId;
    public final String androidPackageName;
    public final boolean androidInstallApp;
    public final String androidMinimumVersion;
    public final boolean handleCodeInApp;
    public final String locale;
    public final int requestType;
    public final String dynamicLinkDomain;
    public final String linkDomain;

    /**
     * There are eleven positional arguments, several of the same type. A swap between two strings
     * or two booleans still compiles and silently moves values to the wrong field ids.
     */
    public SettingsRecord(String url, String iosBundleId, String iosAppStoreId, String androidPackageName, boolean androidInstallApp, String androidMinimumVersion, boolean handleCodeInApp, String locale, int requestType, String dynamicLinkDomain, String linkDomain) {
        this.url = url;
        this.iosBundleId = iosBundleId;
        this.iosAppStoreId = iosAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.handleCodeInApp = handleCodeInApp;
        this.locale = locale;
        this.requestType = requestType;
        this.dynamicLinkDomain = dynamicLinkDomain;
        this.linkDomain = linkDomain;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeString(parcel, 1, url, false);
        ParcelFieldWriter.writeString(parcel, 2, iosBundleId, false);
        ParcelFieldWriter.writeString(parcel, 3, iosAppStoreId, false);
        ParcelFieldWriter.writeString(parcel, 4, androidPackageName, false);
        // Fixed-size fields write their header with size 4 and then the raw int, with booleans
        // written as 1 or 0.
        ParcelFieldWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(androidInstallApp ? 1 : 0);
        ParcelFieldWriter.writeString(parcel, 6, androidMinimumVersion, false);
        ParcelFieldWriter.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(handleCodeInApp ? 1 : 0);
        ParcelFieldWriter.writeString(parcel, 8, locale, false);
        ParcelFieldWriter.writeFieldHeader(parcel, 9, 4);
        // requestType is written as is, with no range check.
        parcel.writeInt(requestType);
        // Null strings, such as an unset dynamicLinkDomain, are left out because writeNull is
        // false.
        ParcelFieldWriter.writeString(parcel, 10, dynamicLinkDomain, false);
        ParcelFieldWriter.writeString(parcel, 11, linkDomain, false);
        // Fills in the object's size from the position saved by beginObject, so anything written
        // after this call falls outside the object.
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
