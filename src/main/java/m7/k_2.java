package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map's projection delegate (IProjectionDelegate).
public final class k_2 extends zza {
    public k_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
