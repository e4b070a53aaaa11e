// Stands in for the engine's platform views: the registry of view factories by view type, and the
// flutter/platform_views channel on which the Dart side asks for a view; the view made is shown
// over the activity's content.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import channel.DefaultMethodCodec;
import channel.MethodCallChannel;
import channel.Messenger;
import plugincommon.MethodCall;
import plugincommon.MethodCallHandler;
import plugincommon.MethodResult;

public final class PlatformViewsController implements MethodCallHandler {
    public final Context context;
    public final HashMap<String, PlatformViewFactory> factories = new HashMap<>();

    public PlatformViewsController(Context context, Messenger messenger) {
        this.context = context;
        new MethodCallChannel(messenger, "flutter/platform_views", DefaultMethodCodec.INSTANCE, null).setCallHandler(this);
    }

    public void registerViewFactory(String viewType, PlatformViewFactory factory) {
        factories.put(viewType, factory);
    }

    /** create: id, viewType, width and height in pixels, and params, the creation parameters. */
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Only create is answered here; Flutter's controller also handles dispose, resize, touch
        // and other calls.
        if (!"create".equals(call.method)) {
            result.notImplemented();
            return;
        }
        int id = (Integer) call.argument("id");
        String viewType = (String) call.argument("viewType");
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        View view = factory.create(context, id, call.argument("params"));
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams((Integer) call.argument("width"), (Integer) call.argument("height")));
        result.success(id);
    }

    /** Makes the view of one view type. */
    public interface PlatformViewFactory {
        View create(Context context, int viewId, Object params);
    }
}
