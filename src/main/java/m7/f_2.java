package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnMarkerClickListener: calls the listener of the stub extending it.
public class f_2 extends zzb {
    protected f_2(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        n7.l_2 marker = new n7.l_2(data.readStrongBinder());
        boolean consumed = ((maps.MarkerClickStub) this).listener.onMarkerClick(marker);
        reply.writeNoException();
        reply.writeInt(consumed ? 1 : 0);
        return true;
    }
}
