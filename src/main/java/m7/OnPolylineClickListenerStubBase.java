/*
 * Handles polyline clicks. Code 1 wraps the sent binder as a polyline-delegate MapShape and calls
 * the listener of the subclass, which must be a maps.PolylineClickStub. Other codes return false.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnPolylineClickListener: calls the listener of the stub extending it.
public class OnPolylineClickListenerStubBase extends zzb {
    protected OnPolylineClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((maps.PolylineClickStub) this).listener.onPolylineClick(new n7.MapShape(data.readStrongBinder(), "com.google.android.gms.maps.model.internal.IPolylineDelegate"));
        // The reply holds only the no-exception header, since the listener returns nothing.
        reply.writeNoException();
        return true;
    }
}
