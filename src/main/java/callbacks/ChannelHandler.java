package callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

import app.core.MultiStateHolder;
import plugincommon.MethodCall;
import plugincommon.MethodCallHandler;
import plugincommon.MethodResult;

/**
 * R8-merged method-call handler. Kind 1: the deferred-component channel; kind 8: the process-text
 * channel. The target is the channel's holder.
 */
public final class ChannelHandler implements MethodCallHandler {
    public final Object target;
    public final int kind;

    public ChannelHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // The cast holds for both kinds; only kind 8 reads holder.second.
        MultiStateHolder holder = (MultiStateHolder) target;
        // The deferred-component holder has no component manager (second stays null), so its
        // methods are unavailable.
        if (kind == 8 && "ProcessText.queryTextActions".equals(call.method)) {
            PackageManager packageManager = (PackageManager) holder.second;
            Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
            HashMap<String, String> actions = new HashMap<>();
            // With no query flags, every matching activity is listed. Keys are activity class
            // names, so a repeated name keeps the last label.
            for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
            }
            result.success(actions);
        } else {
            // Every other method, and every call on kind 1, is answered notImplemented.
            result.notImplemented();
        }
    }
}
