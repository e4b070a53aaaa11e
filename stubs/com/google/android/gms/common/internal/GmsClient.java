// Stands in for the Play services client base: a client connected to a service binder, handing
// out the service interface its subclass makes from that binder.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GmsClient {
    public final IBinder binder;

    protected GmsClient(IBinder binder) {
        this.binder = binder;
    }

    protected abstract IInterface createServiceInterface(IBinder binder);

    /**
     * Unlike the library, this never checks for a connection.
     */
    public final IInterface getService() {
        return createServiceInterface(binder);
    }
}
