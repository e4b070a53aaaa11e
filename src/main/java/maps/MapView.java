/*
 * A FrameLayout that hosts a map and acts as its own container: MapInitializer receives this view
 * as the ViewGroup for the map. onCreate triggers delegate creation and, when no wrapper results,
 * fills the view with the error screen. getMapAsync forwards listeners straight to the wrapper or
 * parks them until creation.
 */
package maps;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapView extends FrameLayout {
    public final MapInitializer controller;

    public MapView(Context context, GoogleMapOptions googleMapOptions) {
        super(context);
        this.controller = new MapInitializer(this, context, googleMapOptions);
        setClickable(true);
    }

    public final void onCreate(Bundle bundle) {
        MapInitializer mapInitializer = this.controller;
        // Map creation may touch disk, so the thread policy is relaxed while it runs.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            // CreateMapAction gets the same bundle that initialize merges into saved state while
            // the map is pending.
            mapInitializer.initialize(bundle, new b7.CreateMapAction(mapInitializer, bundle));
            if (mapInitializer.wrapper == null) {
                // The error screen is built inside this view, since it is the FrameLayout passed
                // in.
                MapInitializer.showErrorView(this);
            }
        } finally {
            // Restoring in finally puts the caller's policy back even when initialization throws.
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /** Before the map exists the listeners wait in pendingMapReady; its creation hands them on. */
    public final void getMapAsync(mapcontroller.MapListeners mapListeners) {
        MapInitializer mapInitializer = this.controller;
        if (mapInitializer.wrapper != null) {
            mapInitializer.wrapper.getMapAsync(mapListeners);
        } else {
            mapInitializer.pendingMapReady.add(mapListeners);
        }
    }
}
