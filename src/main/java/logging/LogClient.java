package logging;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.GmsClient;

/** The client of the Play services telemetry log service. */
public final class LogClient extends GmsClient {
    public LogClient(IBinder binder) {
        super(binder);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new LogService(binder);
    }
}
