package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map delegate (IGoogleMapDelegate).
public final class GoogleMapDelegateProxy extends zza {
    /**
     * Callers pass the IGoogleMapDelegate descriptor, as the map-ready stub does.
     */
    public GoogleMapDelegateProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
