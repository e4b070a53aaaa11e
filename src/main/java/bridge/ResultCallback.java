package bridge;

/** Answers one method call: a value, an error, or that the method is unknown. */
public interface ResultCallback {
    /**
     * Each call is answered by exactly one of these three methods.
     */
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
