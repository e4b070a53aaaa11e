package mapsplugin;

import android.content.Context;

/**
 * The plug-in's renderer initialisation: the callback MapsInitializer calls once the renderer is
 * set up, answering the Dart call that waits in pendingResult with the renderer used.
 */
public final class RendererInitializer {
    public static Result pendingResult;
    public final Context context;
    public boolean initialized;

    public RendererInitializer(Context context) {
        this.context = context;
    }

    public final void onRendererInitialized(int renderer) {
        this.initialized = true;
        // pendingResult must be set beforehand and is cleared after. Renderer 1 maps to LEGACY,
        // any other value to LATEST.
        pendingResult.success(renderer == 1 ? RendererType.LEGACY : RendererType.LATEST);
        pendingResult = null;
    }
}
