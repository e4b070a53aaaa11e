package mapsplugin;

/** Answers one pending Dart call with a value or an error. */
public interface Result {
    /**
     * MethodCallResult forwards a success value unchanged and maps errors to FlutterError.
     */
    void success(Object result);

    void error(Throwable error);
}
