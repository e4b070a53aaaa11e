// Stands in for the Flutter engine: the native interface, the in-process messenger the Dart side
// talks through, and the system channels the engine sets up on it.
package io.flutter.embedding.engine;

import android.content.Context;

import app.core.MultiStateHolder;
import dart.DartMessenger;

public class FlutterEngine {
    public final FlutterJNI flutterJNI = new FlutterJNI();
    public final DartMessenger dartMessenger = new DartMessenger();
    public final MultiStateHolder accessibilityChannel;

    public FlutterEngine(Context context) {
        accessibilityChannel = new MultiStateHolder(dartMessenger, flutterJNI);
        new MultiStateHolder(dartMessenger);
        new MultiStateHolder(dartMessenger, context.getPackageManager());
    }
}
