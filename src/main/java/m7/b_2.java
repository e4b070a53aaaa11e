package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnInfoWindowLongClickListener: calls the listener of the stub extending it.
public class b_2 extends zzb {
    protected b_2(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        n7.l_2 marker = new n7.l_2(data.readStrongBinder());
        ((maps.InfoWindowLongClickStub) this).listener.onMarkerEvent(marker);
        reply.writeNoException();
        return true;
    }
}
