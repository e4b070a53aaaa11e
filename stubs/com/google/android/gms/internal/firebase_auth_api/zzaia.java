// Stands in for the sign-in SDK's authenticator-app enrollment details: the shared secret and the
// code length.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzaia implements Parcelable {
    public static final Parcelable.Creator<zzaia> CREATOR = new Parcelable.Creator<zzaia>() {
        @Override
        public zzaia createFromParcel(Parcel parcel) {
            return new zzaia(parcel.readString(), parcel.readInt());
        }

        @Override
        public zzaia[] newArray(int size) {
            return new zzaia[size];
        }
    };
    public final String sharedSecret;
    public final int codeLength;

    public zzaia(String sharedSecret, int codeLength) {
        this.sharedSecret = sharedSecret;
        this.codeLength = codeLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sharedSecret);
        parcel.writeInt(codeLength);
    }
}
