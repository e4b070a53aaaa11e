package m7;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

// Proxy of the map's UI settings delegate (IUiSettingsDelegate).
public final class UiSettingsDelegateProxy extends zza {
    /**
     * Only a constructor; callers pass the IUiSettingsDelegate descriptor.
     */
    public UiSettingsDelegateProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
