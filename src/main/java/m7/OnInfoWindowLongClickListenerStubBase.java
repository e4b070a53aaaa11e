/*
 * Handles info-window long clicks. Code 1 wraps the sent binder in an n7.Marker and passes it to
 * the listener's onMarkerEvent. The instance must be a maps.InfoWindowLongClickStub. Other codes
 * return false and leave data unread.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnInfoWindowLongClickListener: calls the listener of the stub extending it.
public class OnInfoWindowLongClickListenerStubBase extends zzb {
    protected OnInfoWindowLongClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        n7.Marker marker = new n7.Marker(data.readStrongBinder());
        ((maps.InfoWindowLongClickStub) this).listener.onMarkerEvent(marker);
        reply.writeNoException();
        return true;
    }
}
