package c7;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;

// Finds the maps service's creator in the installed Play services package, once.
public final class g_2 {
    public static m7.n_2 creator;

    /** The renderer choice is the service's (MapsInitializer tells it); one creator serves both. */
    public static m7.n_2 y(Context context, int preferredRenderer) throws r6.g_2 {
        if (r6.e_2.d.c(context, r6.f_2.a) != 0) {
            throw new r6.g_2();
        }
        if (creator == null) {
            try {
                Context service = context.createPackageContext(r6.e_2.PACKAGE, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                IBinder binder = (IBinder) service.getClassLoader().loadClass("com.google.android.gms.maps.internal.MapsService").getDeclaredConstructor().newInstance();
                creator = new m7.n_2(binder, "com.google.android.gms.maps.internal.ICreator");
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new r6.g_2();
            }
        }
        return creator;
    }
}
