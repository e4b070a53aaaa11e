// Stands in for the material date picker's calendar constraints: the first and last month shown,
// the month it opens at and the date validator.
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.creators.VariantParcelCreator;

public final class CalendarConstraints implements Parcelable {
    public static final Parcelable.Creator<CalendarConstraints> CREATOR = new VariantParcelCreator(2);
    public final Month start;
    public final Month end;
    public final DateValidator validator;
    public final Month openAt;

    public CalendarConstraints(Month start, Month end, DateValidator validator, Month openAt) {
        // Nothing is checked here, unlike the library, which throws when start is after end.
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
