package infowindow;

import android.view.View;

/**
 * Supplies a marker's info window: the whole window, or only its contents; null keeps the default.
 */
public interface InfoWindowAdapter {
    View getInfoWindow(n7.Marker marker);

    View getInfoContents(n7.Marker marker);
}
