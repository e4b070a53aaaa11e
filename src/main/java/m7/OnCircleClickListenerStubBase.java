/*
 * Handles incoming circle-click calls. Code 1 wraps the sent binder as a circle-delegate MapShape
 * and calls the listener of the subclass, which must be a maps.CircleClickStub for the cast to
 * succeed. Other codes return false.
 */
package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnCircleClickListener: calls the listener of the stub extending it.
public class OnCircleClickListenerStubBase extends zzb {
    protected OnCircleClickListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((maps.CircleClickStub) this).listener.onCircleClick(new n7.MapShape(data.readStrongBinder(), "com.google.android.gms.maps.model.internal.ICircleDelegate"));
        // The reply holds only the no-exception header, since the listener returns nothing.
        reply.writeNoException();
        return true;
    }
}
