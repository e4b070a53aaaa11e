/*
 * Handles polygon clicks. Code 1 wraps the sent binder as a polygon-delegate MapShape and calls
 * the listener of the subclass, which must be a maps.PolygonClickStub. Other codes return false.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnPolygonClickListener: calls the listener of the stub extending it.
public class OnPolygonClickListenerStubBase extends zzb {
    protected OnPolygonClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((maps.PolygonClickStub) this).listener.onPolygonClick(new n7.MapShape(data.readStrongBinder(), "com.google.android.gms.maps.model.internal.IPolygonDelegate"));
        // The reply holds only the no-exception header, since the listener returns nothing.
        reply.writeNoException();
        return true;
    }
}
