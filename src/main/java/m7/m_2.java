package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map's UI settings delegate (IUiSettingsDelegate).
public final class m_2 extends zza {
    public m_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
