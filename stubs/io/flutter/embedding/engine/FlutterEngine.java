// Stands in for the Flutter engine: the native interface, the in-process messenger the Dart side
// talks through, the system channels the engine sets up on it, and its platform views.
package io.flutter.embedding.engine;

import android.content.Context;

import app.core.MultiStateHolder;
import dart.DartMessenger;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    public final FlutterJNI flutterJNI = new FlutterJNI();
    public final DartMessenger dartMessenger = new DartMessenger();
    public final MultiStateHolder accessibilityChannel;
    public final PlatformViewsController platformViewsController;

    public FlutterEngine(Context context) {
        accessibilityChannel = new MultiStateHolder(dartMessenger, flutterJNI);
        new MultiStateHolder(dartMessenger);
        new MultiStateHolder(dartMessenger, context.getPackageManager());
        platformViewsController = new PlatformViewsController(context, dartMessenger);
    }
}
