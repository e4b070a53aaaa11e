package authutil;

import android.os.IBinder;
import android.os.RemoteException;

import java.io.IOException;

import auth.AuthException;

/** One call on the account service once it is bound. */
public interface BinderCall {
    /**
     * Runs once the service is bound and may fail with any listed exception.
     */
    Object fetchTokenFromBinder(IBinder binder) throws AuthException, RemoteException, IOException;
}
