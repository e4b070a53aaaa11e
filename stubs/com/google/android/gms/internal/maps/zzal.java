// Replaces the maps client's tile overlay delegate binder conversion, and serves as its proxy.
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;

public final class zzal extends zza implements zzam {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ITileOverlayDelegate";

    public zzal(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public static zzam zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof zzam ? (zzam) local : new zzal(binder);
    }
}
