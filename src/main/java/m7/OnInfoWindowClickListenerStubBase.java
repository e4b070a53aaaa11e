package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnInfoWindowClickListener: calls the listener of the stub extending it.
public class OnInfoWindowClickListenerStubBase extends zzb {
    protected OnInfoWindowClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // An info window click reaches onMapEvent, which MapListeners reports as infoWindow#onTap.
        n7.Marker marker = new n7.Marker(data.readStrongBinder());
        ((maps.InfoWindowClickStub) this).listener.onMapEvent(marker);
        reply.writeNoException();
        return true;
    }
}
