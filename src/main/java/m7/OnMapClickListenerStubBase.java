/*
 * Handles map clicks. Code 1 decodes a LatLng from the parcel with LatLng.CREATOR and calls the
 * listener's onMapClick. The instance must be a maps.MapClickStub. Other codes return false and
 * leave reply untouched.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

// Binder stub base of IOnMapClickListener: calls the listener of the stub extending it.
public class OnMapClickListenerStubBase extends zzb {
    protected OnMapClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((maps.MapClickStub) this).listener.onMapClick((LatLng) zzc.zza(data, LatLng.CREATOR));
        reply.writeNoException();
        return true;
    }
}
