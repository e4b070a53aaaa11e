// Stands in for the material date picker's validator that allows dates from a point in time on.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;

public final class DateValidatorPointForward implements DateValidator {
    public static final Parcelable.Creator<DateValidatorPointForward> CREATOR = new VariantParcelCreator(3);
    public final long point;

    public DateValidatorPointForward(long point) {
        this.point = point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(point);
    }
}
