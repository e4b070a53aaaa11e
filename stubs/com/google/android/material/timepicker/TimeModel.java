// Stands in for the material time picker's time model: the hour, the minute and the clock format.
package com.google.android.material.timepicker;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;

public final class TimeModel implements Parcelable {
    public static final Parcelable.Creator<TimeModel> CREATOR = new VariantParcelCreator(5);
    public final int hour;
    public final int minute;
    public final int format;

    public TimeModel(Parcel parcel) {
        this.hour = parcel.readInt();
        this.minute = parcel.readInt();
        this.format = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(hour);
        parcel.writeInt(minute);
        parcel.writeInt(format);
    }
}
