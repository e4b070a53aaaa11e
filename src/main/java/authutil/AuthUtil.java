package authutil;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import auth.AuthException;

/** Reads the account service's answers. */
public final class AuthUtil {
    public static final String[] accountTypes = {"com.google", "com.google.work"};

    /** The token in the result bundle; a transient failure is an IOException, a refusal an AuthException. */
    public static Object readTokenResult(Context context, Bundle result) throws AuthException, IOException {
        // A token wins even if the bundle also carries an error.
        String token = result.getString("authtoken");
        if (token != null) {
            return token;
        }
        String error = result.getString("Error");
        // Only these two count as transient. Any other text, or none at all, is a refusal.
        if ("NetworkError".equals(error) || "ServiceUnavailable".equals(error)) {
            throw new IOException(error);
        }
        throw new AuthException(error);
    }
}
