/*
 * Writes a payment data request into a Parcel as numbered fields 1 to 11 between a begin and a
 * finish call, in member order.
 */
package parcel.creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelwriter.ParcelFieldWriter;
import safeparcel.SafeParcelableBase;

/** A request for payment data: what to collect and how. */
public final class RequestConfig extends SafeParcelableBase {
    public static final Parcelable.Creator<RequestConfig> CREATOR = new VariantParcelCreator(0);
    public boolean primaryRequired;
    public boolean secondaryRequired;
    public RequestDetails details;
    public boolean extraRequired;
    public RequestRequirements requirements;
    public ArrayList allowedValues;
    public RequestParameters parameters;
    public RequestInfo info;
    /**
     * Defaults to true, so it is written as 1 unless cleared.
     */
    public boolean interactive = true;
    public String payload;
    public Bundle savedState;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value beginObject returns goes back to finishObject at the end, so every field write
        // must fall between the two.
        int header = ParcelFieldWriter.beginObject(20293, parcel);
        // Each boolean goes as a 4-byte int, 1 for true and 0 for false, after a header naming its
        // field number and that size.
        ParcelFieldWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(primaryRequired ? 1 : 0);
        ParcelFieldWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(secondaryRequired ? 1 : 0);
        // Objects, the list, the string and the bundle are written by helpers that take the field
        // number themselves.
        ParcelFieldWriter.writeParcelable(parcel, 3, details, flags, false);
        ParcelFieldWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(extraRequired ? 1 : 0);
        ParcelFieldWriter.writeParcelable(parcel, 5, requirements, flags, false);
        ParcelFieldWriter.writeList(parcel, 6, allowedValues, false);
        ParcelFieldWriter.writeParcelable(parcel, 7, parameters, flags, false);
        ParcelFieldWriter.writeParcelable(parcel, 8, info, flags, false);
        ParcelFieldWriter.writeFieldHeader(parcel, 9, 4);
        parcel.writeInt(interactive ? 1 : 0);
        ParcelFieldWriter.writeString(parcel, 10, payload, false);
        ParcelFieldWriter.writeBundle(parcel, 11, savedState, false);
        ParcelFieldWriter.finishObject(header, parcel);
    }
}
