/*
 * Parcelable holder of the four corner points of the visible region. writeToParcel writes the
 * corners in the order nearLeft, nearRight, farLeft, farRight, and CREATOR reads them back in that
 * same order. Changing the order on one side alone would swap corners.
 */
package mapsmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

// The region of the map the camera shows: its four corners, near being the bottom of the view.
public final class RegionInfo implements Parcelable {
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;

    public RegionInfo(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each LatLng writes its own fields in turn, with no count or marker between the corners.
        this.nearLeft.writeToParcel(dest, flags);
        this.nearRight.writeToParcel(dest, flags);
        this.farLeft.writeToParcel(dest, flags);
        this.farRight.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<RegionInfo> CREATOR = new Parcelable.Creator<RegionInfo>() {
        @Override
        public RegionInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, which keeps the four reads aligned with the
            // four writes.
            return new RegionInfo(LatLng.CREATOR.createFromParcel(in), LatLng.CREATOR.createFromParcel(in),
                    LatLng.CREATOR.createFromParcel(in), LatLng.CREATOR.createFromParcel(in));
        }

        @Override
        public RegionInfo[] newArray(int size) {
            // The new array's slots are all null until they are filled.
            return new RegionInfo[size];
        }
    };
}
