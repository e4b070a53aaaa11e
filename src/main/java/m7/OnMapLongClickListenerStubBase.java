/*
 * Handles map long clicks. Code 1 decodes a LatLng with LatLng.CREATOR and calls the listener's
 * onMapLongClick. The instance must be a maps.MapLongClickStub. Other codes return false and leave
 * reply untouched.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

// Binder stub base of IOnMapLongClickListener: calls the listener of the stub extending it.
public class OnMapLongClickListenerStubBase extends zzb {
    protected OnMapLongClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((maps.MapLongClickStub) this).listener.onMapLongClick((LatLng) zzc.zza(data, LatLng.CREATOR));
        reply.writeNoException();
        return true;
    }
}
