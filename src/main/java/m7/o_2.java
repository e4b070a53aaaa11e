package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map delegate (IGoogleMapDelegate).
public final class o_2 extends zza {
    public o_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
