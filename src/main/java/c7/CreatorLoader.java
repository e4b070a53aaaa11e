/*
 * Checks Play services availability on every call and throws any non-zero status as
 * GooglePlayServicesNotAvailableException. Only then does it load the creator, caching it in a
 * static field so later calls skip the reflective load.
 */
package c7;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

// Finds the maps service's creator in the installed Play services package, once.
public final class CreatorLoader {
    public static m7.CreatorProxy creator;

    /** The renderer choice is the service's (MapsInitializer tells it); one creator serves both. */
    public static m7.CreatorProxy getCreator(Context context, int preferredRenderer) throws GooglePlayServicesNotAvailableException {
        int status = r6.PlayServicesAvailability.INSTANCE.availabilityStatus(context, GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        if (status != 0) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
        if (creator == null) {
            try {
                // CONTEXT_INCLUDE_CODE lets this package context's class loader load the service's
                // classes from the other package.
                Context service = context.createPackageContext(r6.PlayServicesAvailability.PACKAGE, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                IBinder binder = (IBinder) service.getClassLoader().loadClass("com.google.android.gms.maps.internal.MapsService").getDeclaredConstructor().newInstance();
                creator = new m7.CreatorProxy(binder, "com.google.android.gms.maps.internal.ICreator");
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                // A missing package and a failed reflective load are both reported as
                // INTERNAL_ERROR, so callers cannot tell them apart.
                throw new GooglePlayServicesNotAvailableException(ConnectionResult.INTERNAL_ERROR);
            }
        }
        return creator;
    }
}
