/*
 * Client-side binder proxy of the maps creator. Each method packs its arguments into a parcel from
 * zza(), sends a numbered transaction through zzJ, reads the reply and then recycles it.
 * initRenderer returns the renderer the service settled on. newMapViewDelegate wraps the returned
 * binder in a MapViewDelegateProxy, or returns null when the service sends back no binder.
 */
package m7;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;

// Proxy of the maps service's creator (ICreator).
public final class CreatorProxy extends zza {
    public CreatorProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** Sets up the service's renderer; returns the renderer it uses (1 legacy, 2 latest). */
    public final int initRenderer(IInterface context, int preferredRenderer) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        data.writeInt(preferredRenderer);
        Parcel reply = zzJ(1, data);
        int renderer = reply.readInt();
        // The reply is recycled only after its int has been read, because a recycled parcel goes
        // back to a shared pool.
        reply.recycle();
        return renderer;
    }

    public final MapViewDelegateProxy newMapViewDelegate(IInterface context, GoogleMapOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, context);
        zzc.zzd(data, options);
        Parcel reply = zzJ(3, data);
        // A null binder here means the service made no map view, and the null is passed on to the
        // caller.
        IBinder mapView = reply.readStrongBinder();
        reply.recycle();
        return mapView == null ? null : new MapViewDelegateProxy(mapView, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }
}
