// Stands in for the Play services telemetry data sent to the log service: the telemetry config
// version and the method invocations it covers.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TelemetryData implements Parcelable {
    public static final Parcelable.Creator<TelemetryData> CREATOR = new Parcelable.Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel parcel) {
            return new TelemetryData(parcel.readInt(), parcel.createStringArrayList());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };
    public final int configVersion;
    public final ArrayList<String> invocations;

    public TelemetryData(int configVersion, ArrayList<String> invocations) {
        this.configVersion = configVersion;
        this.invocations = invocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(configVersion);
        parcel.writeStringList(invocations);
    }
}
