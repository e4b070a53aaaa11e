package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnCameraMoveStartedListener: calls the listener of the stub extending it.
public class OnCameraMoveStartedListenerStubBase extends zzb {
    protected OnCameraMoveStartedListenerStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 carries one int, the move reason, passed on unchanged; other codes return false.
        if (code != 1) {
            return false;
        }
        ((maps.CameraMoveStartedStub) this).listener.onCameraMoveStarted(data.readInt());
        reply.writeNoException();
        return true;
    }
}
