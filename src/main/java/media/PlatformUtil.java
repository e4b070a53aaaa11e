package media;

import android.os.Build;

public final class PlatformUtil {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    /** A flag value must be exactly one bit. */
    public static void validate(int flag) {
        // Zero and multi-bit values fail, e.g. 6 (two bits) is rejected and 4 is accepted.
        if (Integer.bitCount(flag) != 1) {
            throw new IllegalArgumentException("Not a single flag: " + flag);
        }
    }
}
