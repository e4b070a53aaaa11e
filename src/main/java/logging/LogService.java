package logging;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/** The proxy of the Play services telemetry log service. */
public final class LogService extends zaa {
    /**
     * Interface descriptor the remote side checks; it must match the service's name exactly.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public LogService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
