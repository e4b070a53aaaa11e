// Stands in for the sign-in backend (its servers, not rebuilt). It finishes the multi-factor
// sign-ins it has open, checking the second factor against the code it issued for it, and hands
// out reCAPTCHA site keys and tokens.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuthException;

import java.util.HashMap;

import firebaseapp.AppInstance;
import multifactor.AuthResultCallback;
import multifactor.PhoneMultiFactorAssertion;
import multifactor.TotpMultiFactorAssertion;
import resolvers.MultiFactorSession;
import users.FlaggedInfo;
import users.ResultRecord;
import users.UserInfoRecord;
import users.UserRecord;

public final class zzabq {
    /** Open multi-factor sign-ins: pending-credential token -> uid of the user who passed the first factor. */
    public final HashMap<String, String> pendingSignIns = new HashMap<>();
    /** The code proving a second factor, by SMS verification id or authenticator enrollment id. */
    public final HashMap<String, String> codes = new HashMap<>();
    /** Raised when the site's reCAPTCHA key is rotated; tokens made with an older key are refused. */
    public int recaptchaKeyVersion;

    public Task zza(AppInstance app, MultiFactorSession session, PhoneMultiFactorAssertion assertion, String token, AuthResultCallback callback) {
        return finishSignIn(session, token, assertion.credential.verificationId, assertion.credential.smsCode);
    }

    public Task zza(AppInstance app, MultiFactorSession session, TotpMultiFactorAssertion assertion, String token, String tenantId, AuthResultCallback callback) {
        return finishSignIn(session, token, assertion.enrollmentId, assertion.oneTimePassword);
    }

    private synchronized Task finishSignIn(MultiFactorSession session, String token, String factorKey, String code) {
        if (!session.uid.equals(pendingSignIns.get(token))) {
            return Tasks.forException(new FirebaseAuthException("INVALID_MFA_PENDING_CREDENTIAL", "The multi-factor sign-in is unknown or already finished."));
        }
        if (code == null || !code.equals(codes.get(factorKey))) {
            return Tasks.forException(new FirebaseAuthException("INVALID_CODE", "The second-factor code is wrong."));
        }
        pendingSignIns.remove(token);
        UserRecord user = new UserRecord();
        user.primaryInfo = new UserInfoRecord(session.uid, "firebase", null, null, null, null, false, null);
        return Tasks.forResult(new ResultRecord(user, new FlaggedInfo("firebase", null, false), null));
    }

    /** The site's current reCAPTCHA key for the app and tenant. */
    public Task zzb(AppInstance app, String tenantId) {
        return Tasks.forResult(siteKey(app, tenantId));
    }

    /** A reCAPTCHA token for the action, made with the given site key. */
    public Task zzc(String siteKey, RecaptchaAction action) {
        return Tasks.forResult(siteKey + ":" + action);
    }

    public boolean checkRecaptchaToken(AppInstance app, String tenantId, String token) {
        return token.startsWith(siteKey(app, tenantId) + ":");
    }

    private String siteKey(AppInstance app, String tenantId) {
        return app.name + "/" + tenantId + "/" + recaptchaKeyVersion;
    }
}
