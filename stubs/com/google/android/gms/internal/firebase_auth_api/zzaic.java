// Stands in for the sign-in SDK's web sign-in result: the provider and the response the
// provider's page returned.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzaic implements Parcelable {
    public static final Parcelable.Creator<zzaic> CREATOR = new Parcelable.Creator<zzaic>() {
        @Override
        public zzaic createFromParcel(Parcel parcel) {
            return new zzaic(parcel.readString(), parcel.readString());
        }

        @Override
        public zzaic[] newArray(int size) {
            return new zzaic[size];
        }
    };
    public final String providerId;
    public final String response;

    public zzaic(String providerId, String response) {
        this.providerId = providerId;
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(providerId);
        parcel.writeString(response);
    }
}
