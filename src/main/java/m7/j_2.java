package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnPolylineClickListener: calls the listener of the stub extending it.
public class j_2 extends zzb {
    protected j_2(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((maps.PolylineClickStub) this).listener.onPolylineClick(new n7.e_2(data.readStrongBinder(), "com.google.android.gms.maps.model.internal.IPolylineDelegate"));
        reply.writeNoException();
        return true;
    }
}
