package recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

import firebaseapp.AppInstance;

/**
 * Fetches reCAPTCHA tokens for one sign-in instance. The site key the backend gives is kept per
 * tenant; the refresh flag fetches it anew, for when a token made with the kept key was refused.
 */
public final class RecaptchaHelper {
    public final AppInstance app;
    public final FirebaseAuth auth;
    /**
     * Holds the Task even before it completes, so callers for one tenant share a single lookup.
     */
    public final HashMap<String, Task> siteKeys = new HashMap<>();

    public RecaptchaHelper(AppInstance app, FirebaseAuth auth) {
        this.app = app;
        this.auth = auth;
    }

    public final Task fetchToken(String tenantId, Boolean refresh, RecaptchaAction action) {
        Task siteKey;
        // The lock covers get and put together, so two callers cannot both start a lookup for the
        // same tenant.
        synchronized (siteKeys) {
            siteKey = siteKeys.get(tenantId);
            if (siteKey == null || refresh) {
                siteKey = auth.e.zzb(app, tenantId);
                siteKeys.put(tenantId, siteKey);
            }
        }
        // Chained outside the lock. A failed Task stays cached until a refresh replaces it. A null
        // tenantId gets its own entry.
        return siteKey.onSuccessTask(key -> auth.e.zzc((String) key, action));
    }
}
