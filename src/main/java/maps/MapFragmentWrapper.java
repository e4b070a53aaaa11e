/*
 * Pairs a map-view delegate proxy with the ViewGroup that hosts it and forwards map-ready requests
 * to that delegate. getMapAsync wraps the listeners in a MapReadyStub, writes it into a request
 * parcel and sends transaction 9 through zzc without reading a reply, so the listeners are reached
 * later through the stub.
 */
package maps;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

public final class MapFragmentWrapper {
    public final m7.MapViewDelegateProxy delegate;
    public View view;
    public final ViewGroup container;

    public MapFragmentWrapper(ViewGroup viewGroup, m7.MapViewDelegateProxy mapDelegate) {
        this.delegate = mapDelegate;
        if (viewGroup == null) {
            throw new NullPointerException("null reference");
        }
        this.container = viewGroup;
    }

    public final void getMapAsync(mapcontroller.MapListeners mapListeners) {
        try {
            zza remote = this.delegate;
            MapReadyStub mapReadyStub = new MapReadyStub(mapListeners);
            Parcel data = remote.zza();
            zzc.zze(data, mapReadyStub);
            remote.zzc(9, data);
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }
}
