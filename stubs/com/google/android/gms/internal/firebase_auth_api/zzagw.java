// Stands in for the sign-in SDK's token state of a user: the access token, the refresh token and
// how long the access token lasts.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzagw implements Parcelable {
    public static final Parcelable.Creator<zzagw> CREATOR = new Parcelable.Creator<zzagw>() {
        @Override
        public zzagw createFromParcel(Parcel parcel) {
            return new zzagw(parcel.readString(), parcel.readString(), parcel.readLong());
        }

        @Override
        public zzagw[] newArray(int size) {
            return new zzagw[size];
        }
    };
    public final String accessToken;
    public final String refreshToken;
    public final long expiresInSeconds;

    public zzagw(String accessToken, String refreshToken, long expiresInSeconds) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresInSeconds = expiresInSeconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(accessToken);
        parcel.writeString(refreshToken);
        parcel.writeLong(expiresInSeconds);
    }
}
