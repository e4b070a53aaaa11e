package m7;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.maps.zzc;

// Binder stub base of ISnapshotReadyCallback: calls the listener of the stub extending it.
public class SnapshotReadyCallbackStubBase extends zzb {
    protected SnapshotReadyCallbackStubBase(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Unknown codes return false before the parcel is read; code 1 carries the bitmap, passed
        // to snapshotCallback as read.
        if (code != 1) {
            return false;
        }
        // A null bitmap means the service could not take the snapshot.
        ((maps.SnapshotReadyStub) this).snapshotCallback.onSnapshotTaken((Bitmap) zzc.zza(data, Bitmap.CREATOR));
        reply.writeNoException();
        return true;
    }
}
