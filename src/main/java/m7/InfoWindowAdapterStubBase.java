package m7;

import android.os.Parcel;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.common.zzb;

// Binder stub base of IInfoWindowAdapter: calls the listener of the stub extending it.
public class InfoWindowAdapterStubBase extends zzb {
    protected InfoWindowAdapterStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // The marker is read before the code is checked, so even an unknown code consumes it.
        n7.Marker marker = new n7.Marker(data.readStrongBinder());
        // Only maps.InfoWindowAdapterStub may extend this class; any other subclass fails this
        // cast.
        infowindow.InfoWindowAdapter adapter = ((maps.InfoWindowAdapterStub) this).adapter;
        // 1 the whole window, 2 only its contents; a null view leaves the default.
        View view;
        if (code == 1) {
            view = adapter.getInfoWindow(marker);
        } else if (code == 2) {
            view = adapter.getInfoContents(marker);
        } else {
            return false;
        }
        reply.writeNoException();
        // A null view goes back as a null binder.
        reply.writeStrongBinder(view == null ? null : ObjectWrapper.wrap(view).asBinder());
        return true;
    }
}
