// Replaces the Play services client's availability texts: the error message and the button label
// for a status (1 missing, 2 update required, 3 disabled).
package com.google.android.gms.common.internal;

import android.content.Context;

/**
 * Both methods ignore the context and return fixed English text, where Play services reads
 * localized resource strings.
 */
public final class ErrorMessages {
    public static String getErrorMessage(Context context, int status) {
        switch (status) {
            case 1:
                return "This app needs Google Play services, which is not installed on your device.";
            case 2:
                return "This app needs a newer version of Google Play services.";
            case 3:
                return "This app needs Google Play services, which is disabled on your device.";
            default:
                return "Google Play services is unavailable (status " + status + ").";
        }
    }

    public static String getErrorButtonText(Context context, int status) {
        switch (status) {
            case 1:
                return "Install";
            case 2:
                return "Update";
            case 3:
                return "Enable";
            default:
                return "OK";
        }
    }
}
