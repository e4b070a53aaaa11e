/*
 * Handles marker drags. Codes 1 to 3 each call one drag method of the listener held by the
 * maps.MarkerDragStub subclass. Every other code returns false.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnMarkerDragListener: calls the listener of the stub extending it.
public class OnMarkerDragListenerStubBase extends zzb {
    protected OnMarkerDragListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // The marker is read before the code is checked, so every call, including an unknown code,
        // takes one binder from data.
        n7.Marker marker = new n7.Marker(data.readStrongBinder());
        maps.MarkerDragListener listener = ((maps.MarkerDragStub) this).listener;
        // 1 start, 2 during, 3 end
        if (code == 1) {
            listener.onMarkerDragStart(marker);
        } else if (code == 2) {
            listener.onMarkerDrag(marker);
        } else if (code == 3) {
            listener.onMarkerDragEnd(marker);
        } else {
            return false;
        }
        reply.writeNoException();
        return true;
    }
}
