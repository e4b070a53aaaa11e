/*
 * Plain immutable value: the constructor stores its five ints unchanged, in field order, and
 * nothing checks their ranges, so callers must pass values the platform accepts.
 */
package audio;

// Player-side audio attributes, turned into android.media.AudioAttributes by CompatAdapter.
public final class AudioSettings {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public AudioSettings(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
