/*
 * Checks whether the Google Play services package is installed, new enough and enabled, and builds
 * an intent that can resolve a bad status.
 */
package r6;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

// Play services availability, from the installed packages.
public final class PlayServicesAvailability {
    /**
     * Holds no state, so INSTANCE can be shared.
     */
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();
    public static final String PACKAGE = "com.google.android.gms";

    /** 0 available, 1 missing, 2 older than minVersion, 3 disabled. */
    public final int availabilityStatus(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // This is checked before the enabled flag, so a disabled install that is also outdated
        // reports 2. For example, version 1000 against minVersion 2000 gives 2.
        if (info.getLongVersionCode() < minVersion) {
            return 2;
        }
        // A missing applicationInfo counts as enabled.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        return 0;
    }

    /** The intent that resolves the status, or null when there is none or nothing can handle it. */
    public final Intent getErrorResolutionIntent(int status, Context context, String trackingSource) {
        Intent intent;
        // The missing and outdated statuses both lead to the store listing.
        if (status == 1 || status == 2) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        } else if (status == 3) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PACKAGE, null));
        } else {
            return null;
        }
        // Returns null rather than an intent that no activity can start.
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
