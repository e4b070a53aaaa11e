/*
 * Handles marker clicks. Code 1 wraps the sent binder in an n7.Marker, asks the listener whether
 * it consumed the click, and sends that answer back to the service.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnMarkerClickListener: calls the listener of the stub extending it.
public class OnMarkerClickListenerStubBase extends zzb {
    protected OnMarkerClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        n7.Marker marker = new n7.Marker(data.readStrongBinder());
        boolean consumed = ((maps.MarkerClickStub) this).listener.onMarkerClick(marker);
        reply.writeNoException();
        // The answer goes after the no-exception header and is encoded as an int, 1 for consumed
        // and 0 otherwise, in the order the caller reads them.
        reply.writeInt(consumed ? 1 : 0);
        return true;
    }
}
