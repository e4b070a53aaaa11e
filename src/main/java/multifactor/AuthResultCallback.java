package multifactor;

import com.google.firebase.auth.FirebaseAuth;

import users.UserRecord;

/** Told by the backend when a sign-in has finished; makes that user the current one. */
public final class AuthResultCallback {
    public final FirebaseAuth auth;

    public AuthResultCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    public final void onSignedIn(UserRecord user) {
        synchronized (auth) {
            auth.currentUser = user;
        }
    }
}
