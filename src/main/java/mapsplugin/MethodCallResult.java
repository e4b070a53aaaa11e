package mapsplugin;

import bridge.ResultCallback;
import errors.ErrorMapper;

/** Answers a method call waiting on a map view's channel (the snapshot call) through its result. */
public final class MethodCallResult implements Result {
    public final ResultCallback result;

    public MethodCallResult(ResultCallback result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        result.success(value);
    }

    @Override
    public void error(Throwable error) {
        // Errors that are not already a FlutterError go through ErrorMapper, so Dart always
        // receives a code, message and details.
        FlutterError flutterError = error instanceof FlutterError ? (FlutterError) error : ErrorMapper.toResultError(error);
        result.error(flutterError.code, flutterError.getMessage(), flutterError.details);
    }
}
