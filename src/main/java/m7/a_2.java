package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnInfoWindowClickListener: calls the listener of the stub extending it.
public class a_2 extends zzb {
    protected a_2(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        n7.l_2 marker = new n7.l_2(data.readStrongBinder());
        ((maps.InfoWindowClickStub) this).listener.onMapEvent(marker);
        reply.writeNoException();
        return true;
    }
}
