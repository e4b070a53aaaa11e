package n7;

import com.google.android.gms.internal.maps.zzam;

// A tile overlay on the map, backed by the service's tile overlay delegate.
public final class y_2 {
    public final zzam delegate;

    public y_2(zzam tileOverlayDelegate) {
        this.delegate = tileOverlayDelegate;
    }
}
