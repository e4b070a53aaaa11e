/*
 * Parcelable record of a signed-in user. It writes 13 numbered fields: auth state, primary and
 * per-provider info, string fields and the id list, an optional flag, timestamps, a marker flag, a
 * provider credential, the enrolled factor lists and a list of TripleRecord entries. Most fields
 * are written without conditions. The Boolean optionalFlag is the exception: when it is null, its
 * field is left out entirely.
 */
package users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzagw;

import java.util.ArrayList;

import parcel.creators.VariantParcelCreator;
import parcelwriter.ParcelFieldWriter;
import records.ProviderRecord;
import records.TripleRecord;
import safeparcel.SafeParcelableBase;

/** A signed-in user. */
public final class UserRecord extends SafeParcelableBase {
    /**
     * Creator number 7 in the shared VariantParcelCreator.
     */
    public static final Parcelable.Creator<UserRecord> CREATOR = new VariantParcelCreator(7);
    /**
     * Every field is public and mutable, and no constructor sets them. Each one stays null, or
     * false for marked, until a caller assigns it.
     */
    public zzagw authState;
    public UserInfoRecord primaryInfo;
    public String label;
    public String kind;
    public ArrayList<UserInfoRecord> infos;
    public ArrayList<String> ids;
    public String version;
    /**
     * A boxed Boolean, so it has three states. Null means field 8 is absent from the parcel, while
     * true or false write it as 1 or 0.
     */
    public Boolean optionalFlag;
    public TimestampPair timestamps;
    public boolean marked;
    public ProviderRecord providerRecord;
    public RecordLists recordLists;
    public ArrayList<TripleRecord> triples;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header opened here is closed by finishObject after field 13.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        ParcelFieldWriter.writeParcelable(parcel, 1, authState, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 2, primaryInfo, flags, false);
        ParcelFieldWriter.writeString(parcel, 3, label, false);
        ParcelFieldWriter.writeString(parcel, 4, kind, false);
        ParcelFieldWriter.writeTypedList(parcel, 5, infos, false);
        // ids is a plain String list, so it uses writeStringList rather than writeTypedList.
        ParcelFieldWriter.writeStringList(parcel, 6, ids, false);
        ParcelFieldWriter.writeString(parcel, 7, version, false);
        // Field 8 is written only when optionalFlag is non-null. For example, a null optionalFlag
        // means the parcel goes straight from field 7 to field 9.
        if (optionalFlag != null) {
            ParcelFieldWriter.writeFieldHeader(parcel, 8, 4);
            parcel.writeInt(optionalFlag ? 1 : 0);
        }
        ParcelFieldWriter.writeParcelable(parcel, 9, timestamps, flags, false);
        // The primitive marked flag is always written, as a header for id 10 followed by the int 1
        // or 0.
        ParcelFieldWriter.writeFieldHeader(parcel, 10, 4);
        parcel.writeInt(marked ? 1 : 0);
        ParcelFieldWriter.writeParcelable(parcel, 11, providerRecord, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 12, recordLists, flags, false);
        ParcelFieldWriter.writeTypedList(parcel, 13, triples, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
