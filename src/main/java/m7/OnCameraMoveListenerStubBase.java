package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnCameraMoveListener: calls the listener of the stub extending it.
public class OnCameraMoveListenerStubBase extends zzb {
    protected OnCameraMoveListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 is the only call; anything else returns false without reaching the listener.
        if (code != 1) {
            return false;
        }
        ((maps.CameraMoveStub) this).listener.onCameraMove();
        reply.writeNoException();
        return true;
    }
}
