package intents;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntentHandler {

    public static final int SMS_CONSENT_REQUEST = 4;

    /** The apps that can view uri, as [{"packageName", "appName"}]. */
    public static JSONArray queryActivities(Activity activity, String uri) throws JSONException {
        PackageManager packageManager = activity.getPackageManager();
        JSONArray apps = new JSONArray();
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0)) {
            apps.put(new JSONObject()
                    .put("packageName", info.activityInfo.packageName)
                    .put("appName", info.loadLabel(packageManager).toString()));
        }
        return apps;
    }

    /** Shows the SMS consent prompt; its answer comes back to the checkout's onActivityResult. */
    public static void launch(Activity host, Intent consentIntent) {
        host.startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
    }
}
