package n7;

import android.os.Parcel;
import android.os.Parcelable;

// Options of a tile overlay to add to the map.
public final class z_2 implements Parcelable {
    public float zIndex;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.zIndex);
    }

    public static final Parcelable.Creator<z_2> CREATOR = new Parcelable.Creator<z_2>() {
        @Override
        public z_2 createFromParcel(Parcel in) {
            z_2 options = new z_2();
            options.zIndex = in.readFloat();
            return options;
        }

        @Override
        public z_2[] newArray(int size) {
            return new z_2[size];
        }
    };
}
