// Stands in for the material date picker's calendar constraints: the first and last month shown,
// the month it opens at and the date validator.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;

public final class c_2 implements Parcelable {
    public static final Parcelable.Creator<c_2> CREATOR = new VariantParcelCreator(2);
    public final o_2 start;
    public final o_2 end;
    public final b_2 validator;
    public final o_2 openAt;

    public c_2(o_2 start, o_2 end, b_2 validator, o_2 openAt) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(start, 0);
        parcel.writeParcelable(end, 0);
        parcel.writeParcelable(openAt, 0);
        parcel.writeParcelable(validator, 0);
    }
}
