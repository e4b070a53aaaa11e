package maps;

import android.content.Context;
import android.os.RemoteException;

import mapsplugin.RendererInitializer;

/**
 * Initialises the maps service's renderer once per process.
 */
public final class MapsInitializer {
    public static boolean initialized;
    // 1 legacy, 2 latest: what the service chose.
    public static int renderer;

    /**
     * preferredRenderer: 0 the service's choice, 1 legacy, 2 latest. Without Play services the
     * callback is not called.
     */
    public static synchronized void r(Context context, int preferredRenderer, RendererInitializer callback) {
        if (!initialized) {
            try {
                m7.n_2 creator = c7.g_2.y(context, preferredRenderer);
                renderer = creator.a(new b7.b_2(context), preferredRenderer);
                initialized = true;
            } catch (r6.g_2 notAvailable) {
                return;
            } catch (RemoteException remoteException) {
                throw new androidx.fragment.app.z_2(remoteException);
            }
        }
        if (callback != null) {
            callback.onRendererInitialized(renderer);
        }
    }
}
