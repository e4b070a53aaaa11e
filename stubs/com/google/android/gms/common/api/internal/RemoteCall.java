// Stands in for the Play services remote call: runs against a connected client and completes
// the task it is given.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object completion) throws RemoteException;
}
