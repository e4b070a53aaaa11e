package errors;

import com.google.firebase.auth.FirebaseAuthException;

import mapsplugin.FlutterError;

/** Turns a sign-in failure into the error the Dart side receives. */
public final class ErrorMapper {

    /** A backend error code such as INVALID_CODE becomes "invalid-code"; anything else is "unknown". */
    public static FlutterError toResultError(Throwable error) {
        String code = "unknown";
        if (error instanceof FirebaseAuthException) {
            code = ((FirebaseAuthException) error).errorCode.toLowerCase().replace('_', '-');
        }
        return new FlutterError(code, error.getMessage(), null);
    }
}
