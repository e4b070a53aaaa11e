package media;

import android.util.Log;

public final class Logger {
    /** Logs a warning under the tag. */
    public static void log(String tag, String message) {
        // Every message is written at warning level, whatever its content.
        Log.w(tag, message);
    }
}
