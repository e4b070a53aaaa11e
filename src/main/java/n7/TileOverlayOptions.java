/*
 * Carries a tile overlay's z-index across a Parcel as a single float.
 */
package n7;

import android.os.Parcel;
import android.os.Parcelable;

// Options of a tile overlay to add to the map.
public final class TileOverlayOptions implements Parcelable {
    public float zIndex;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; createFromParcel reads it back in the same position, so any
        // added field needs matching writes and reads in the same order.
        dest.writeFloat(this.zIndex);
    }

    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new Parcelable.Creator<TileOverlayOptions>() {
        @Override
        public TileOverlayOptions createFromParcel(Parcel in) {
            TileOverlayOptions options = new TileOverlayOptions();
            options.zIndex = in.readFloat();
            return options;
        }

        @Override
        public TileOverlayOptions[] newArray(int size) {
            return new TileOverlayOptions[size];
        }
    };
}
