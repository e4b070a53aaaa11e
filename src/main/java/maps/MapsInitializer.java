package maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.ObjectWrapper;

import mapsplugin.RendererInitializer;

/**
 * Initialises the maps service's renderer once per process.
 */
public final class MapsInitializer {
    /**
     * Set only once the service returns a renderer; a missing Play services leaves it false, so a
     * later call tries again.
     */
    public static boolean initialized;
    // 1 legacy, 2 latest: what the service chose.
    public static int renderer;

    /**
     * preferredRenderer: 0 the service's choice, 1 legacy, 2 latest. Without Play services the
     * callback is not called.
     */
    public static synchronized void initialize(Context context, int preferredRenderer, RendererInitializer callback) {
        // Synchronized, so concurrent callers reach the service once; later calls reuse the stored
        // renderer.
        if (!initialized) {
            try {
                m7.CreatorProxy creator = c7.CreatorLoader.getCreator(context, preferredRenderer);
                renderer = creator.initRenderer(ObjectWrapper.wrap(context), preferredRenderer);
                initialized = true;
            } catch (GooglePlayServicesNotAvailableException notAvailable) {
                return;
            } catch (RemoteException remoteException) {
                throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
            }
        }
        if (callback != null) {
            // The callback gets the stored renderer on every successful call, repeated ones
            // included.
            callback.onRendererInitialized(renderer);
        }
    }
}
