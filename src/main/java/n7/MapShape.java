package n7;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

// A circle, polygon or polyline on the map, backed by the service's delegate for it.
public final class MapShape {
    public final zza delegate;

    /**
     * The descriptor names the delegate's interface, which differs for circles, polygons and
     * polylines.
     */
    public MapShape(IBinder shapeDelegate, String descriptor) {
        this.delegate = new zza(shapeDelegate, descriptor);
    }

    public final String getId() {
        try {
            // The reply parcel is recycled once the id has been read from it.
            Parcel reply = this.delegate.zzJ(2, this.delegate.zza());
            String id = reply.readString();
            reply.recycle();
            return id;
        } catch (RemoteException remoteException) {
            // Remote failures surface as an unchecked exception, so callers need no try block.
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }
}
