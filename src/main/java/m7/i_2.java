package m7;

import android.os.Parcel;

import com.google.android.gms.internal.common.zzb;

// Binder stub base of IOnPolygonClickListener: calls the listener of the stub extending it.
public class i_2 extends zzb {
    protected i_2(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((maps.PolygonClickStub) this).listener.onPolygonClick(new n7.e_2(data.readStrongBinder(), "com.google.android.gms.maps.model.internal.IPolygonDelegate"));
        reply.writeNoException();
        return true;
    }
}
