package multifactor;

import com.google.firebase.auth.FirebaseAuth;

/** Handed to the backend with a multi-factor sign-in; nothing here reads the user it would be told of. */
public final class AuthResultCallback {
    /**
     * The auth instance is not kept.
     */
    public AuthResultCallback(FirebaseAuth auth) {
    }
}
