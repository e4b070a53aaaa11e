package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map view delegate (IMapViewDelegate).
public final class q_2 extends zza {
    public q_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
