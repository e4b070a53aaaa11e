// Stands in for the sign-in SDK's entry point: one instance per app, talking to the sign-in
// backend stand-in (zzabq). Only the members the app's code uses.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzabq;

import java.util.HashMap;

import firebaseapp.AppInstance;
import recaptcha.RecaptchaHelper;

public final class FirebaseAuth {
    private static final HashMap<AppInstance, FirebaseAuth> instances = new HashMap<>();
    public final AppInstance app;
    public final zzabq e = new zzabq();
    /** The tenant id, null for the project's own users. */
    public String tenantId;
    public RecaptchaHelper recaptchaHelper;

    private FirebaseAuth(AppInstance app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    public final synchronized RecaptchaHelper getRecaptchaHelper() {
        return recaptchaHelper;
    }
}
