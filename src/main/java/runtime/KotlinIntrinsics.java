package runtime;

import app.util.Utils;

import java.util.Arrays;

/**
 * Kotlin's null checks as the compiled Kotlin code calls them. The parameter check reports through
 * Utils.throwParameterNullException, which trims the frames of this class by its name.
 */
public final class KotlinIntrinsics {

    /**
     * Throws a NullPointerException with no message and leaves the stack trace untouched.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Reports through Utils, which trims this class's frames. The 0 is passed on as is.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            Utils.throwParameterNullException(0, paramName);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(expression + " must not be null");
            // The trace is trimmed before throwing so that it starts at the caller, not inside
            // this class.
            trimStackTrace(KotlinIntrinsics.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Two nulls are equal, and a null first argument never reaches equals.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Drops the frames up to and including the last one of the named class. */
    public static Throwable trimStackTrace(String className, Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        // If the class never appears, last stays -1 and the whole trace is kept.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }
}
