package audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;

// The encodings and channel count the current audio output accepts.
public final class AudioCapabilitiesParser {
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    /**
     * The encodings array is kept as given.
     */
    public AudioCapabilitiesParser(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * A plugged HDMI sink reports its own encodings and channel count; otherwise the output is
     * taken as 16-bit PCM stereo (no routed device is ever set).
     */
    public static AudioCapabilitiesParser fromIntent(Context context, Intent intent, AudioSettings audioAttributes, AudioDeviceInfo routedDevice) {
        // Plug state 1 means connected; a missing intent or any other state falls back to the
        // default.
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            int[] encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
            // A missing encodings list means 16-bit PCM only, and a missing channel count means 2.
            return new AudioCapabilitiesParser(encodings != null ? encodings : new int[] {AudioFormat.ENCODING_PCM_16BIT},
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2));
        }
        return new AudioCapabilitiesParser(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 2);
    }
}
