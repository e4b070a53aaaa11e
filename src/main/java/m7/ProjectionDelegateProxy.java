package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map's projection delegate (IProjectionDelegate).
public final class ProjectionDelegateProxy extends zza {
    /**
     * Only a constructor; callers pass the IProjectionDelegate descriptor.
     */
    public ProjectionDelegateProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
