// Stands in for the Play services account service's interface: a token for an account and a
// scope, as a result bundle. The service stand-in (AccountServiceHost) runs in-process, so zzb
// hands back the binder's own local interface.
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {
    String DESCRIPTOR = "com.google.android.auth.IAuthManagerService";

    Bundle zze(Account account, String scope, Bundle extras) throws RemoteException;

    static zze zzb(IBinder binder) {
        return (zze) binder.queryLocalInterface(DESCRIPTOR);
    }
}
