// Stands in for the sign-in SDK's error type: a failure the backend reports with an error code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public final class FirebaseAuthException extends FirebaseException {
    public final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
