/*
 * Wraps a marker's binder and answers reads by sending a request through the delegate and parsing
 * the reply Parcel; any RemoteException is rethrown unchecked as RuntimeRemoteException.
 */
package n7;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

// A marker on the map, backed by the service's marker delegate.
public final class Marker {
    public final zza delegate;

    public Marker(IBinder markerDelegate) {
        this.delegate = new zza(markerDelegate, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    public final String getId() {
        try {
            Parcel reply = this.delegate.zzJ(2, this.delegate.zza());
            // Read before recycle, since a recycled Parcel must not be used again.
            String id = reply.readString();
            reply.recycle();
            return id;
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }

    public final LatLng getPosition() {
        try {
            Parcel reply = this.delegate.zzJ(4, this.delegate.zza());
            // The position is rebuilt with LatLng.CREATOR from the same reply before it is
            // recycled.
            LatLng position = (LatLng) zzc.zza(reply, LatLng.CREATOR);
            reply.recycle();
            return position;
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }
}
