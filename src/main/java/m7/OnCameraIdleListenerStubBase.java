package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnCameraIdleListener: calls the listener of the stub extending it.
public class OnCameraIdleListenerStubBase extends zzb {
    protected OnCameraIdleListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled; other codes return false and the listener is not called.
        if (code != 1) {
            return false;
        }
        ((maps.CameraIdleStub) this).listener.onCameraIdle();
        reply.writeNoException();
        return true;
    }
}
