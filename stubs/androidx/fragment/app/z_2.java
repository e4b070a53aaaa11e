// Stands in for an R8-merged unchecked exception: the maps client's wrapper of a RemoteException,
// also thrown bare by the data store's state update.
package androidx.fragment.app;

import android.os.RemoteException;

public final class z_2 extends RuntimeException {
    public z_2() {
    }

    public z_2(RemoteException cause) {
        super(cause);
    }
}
