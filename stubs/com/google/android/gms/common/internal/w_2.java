// Stands in for the Play services telemetry data sent to the log service: the telemetry config
// version and the method invocations it covers.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class w_2 implements Parcelable {
    public static final Parcelable.Creator<w_2> CREATOR = new Parcelable.Creator<w_2>() {
        @Override
        public w_2 createFromParcel(Parcel parcel) {
            return new w_2(parcel.readInt(), parcel.createStringArrayList());
        }

        @Override
        public w_2[] newArray(int size) {
            return new w_2[size];
        }
    };
    public final int configVersion;
    public final ArrayList<String> invocations;

    public w_2(int configVersion, ArrayList<String> invocations) {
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
