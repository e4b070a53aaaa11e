/*
 * Receives the map-ready call. Code 1 reads the map's binder, wraps it first as a
 * GoogleMapDelegateProxy and then in a MapDelegateWrapper, and hands that to the callback of the
 * maps.MapReadyStub subclass.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnMapReadyCallback: calls the listener of the stub extending it.
public class OnMapReadyCallbackStubBase extends zzb {
    protected OnMapReadyCallbackStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The descriptor given here names the interface that the proxy's transactions address.
        GoogleMapDelegateProxy map = new GoogleMapDelegateProxy(data.readStrongBinder(), "com.google.android.gms.maps.internal.IGoogleMapDelegate");
        ((maps.MapReadyStub) this).callback.onMapReady(new maps.MapDelegateWrapper(map));
        reply.writeNoException();
        return true;
    }
}
