package logging;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.f_2;

/** The client of the Play services telemetry log service. */
public final class LogClient extends f_2 {
    public LogClient(IBinder binder) {
        super(binder);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return new LogService(binder);
    }
}
