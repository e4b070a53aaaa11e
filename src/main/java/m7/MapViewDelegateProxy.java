package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map view delegate (IMapViewDelegate).
public final class MapViewDelegateProxy extends zza {
    /**
     * Callers pass the IMapViewDelegate descriptor, as CreatorProxy.newMapViewDelegate does.
     */
    public MapViewDelegateProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
