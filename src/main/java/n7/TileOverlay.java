package n7;

import com.google.android.gms.internal.maps.zzam;

// A tile overlay on the map, backed by the service's tile overlay delegate.
public final class TileOverlay {
    public final zzam delegate;

    /**
     * The delegate is kept as given; nothing calls through it here.
     */
    public TileOverlay(zzam tileOverlayDelegate) {
        this.delegate = tileOverlayDelegate;
    }
}
