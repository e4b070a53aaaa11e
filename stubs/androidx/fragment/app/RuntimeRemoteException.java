// Stands in for an R8-merged unchecked exception: the maps client's wrapper of a RemoteException,
// also thrown bare by the data store's state update.
package androidx.fragment.app;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException() {
    }

    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
