/*
 * Sets the spatialization behavior on an AudioAttributes builder, a builder method that needs API
 * 32.
 */
package audio;

import android.media.AudioAttributes;

public final class AudioApi32 {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
