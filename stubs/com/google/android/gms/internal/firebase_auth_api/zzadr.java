// Stands in for the sign-in SDK's reCAPTCHA failure checks, read from the backend's error code.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.FirebaseAuthException;

public final class zzadr {

    /** The backend refused the call because it carried an invalid reCAPTCHA token. */
    public static boolean zzc(Exception exception) {
        return hasCode(exception, "INVALID_RECAPTCHA_TOKEN");
    }

    /** The backend refused the call because it needs a reCAPTCHA token. */
    public static boolean zzd(Exception exception) {
        return hasCode(exception, "MISSING_RECAPTCHA_TOKEN");
    }

    private static boolean hasCode(Exception exception, String code) {
        return exception instanceof FirebaseAuthException && code.equals(((FirebaseAuthException) exception).errorCode);
    }
}
