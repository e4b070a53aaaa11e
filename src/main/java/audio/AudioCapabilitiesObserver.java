package audio;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.util.EventReceiver;
import support.ValueCallback;

public final class AudioCapabilitiesObserver {
    public final AudioSettings audioAttributes;
    /**
     * Never set here; capabilities are always parsed without a routed device.
     */
    public AudioDeviceInfo routedDevice;
    public AudioCapabilitiesParser capabilities;
    public final ValueCallback listener;

    /**
     * Registering hands back the sticky HDMI plug broadcast, which sets the starting capabilities
     * here; the receiver then skips its replay and reports only later changes.
     */
    public AudioCapabilitiesObserver(Context context, AudioSettings audioAttributes, ValueCallback listener) {
        this.audioAttributes = audioAttributes;
        this.listener = listener;
        // registerReceiver returns the current sticky broadcast, or null when there is none; null
        // gives the 16-bit PCM stereo default.
        this.capabilities = AudioCapabilitiesParser.fromIntent(context,
                context.registerReceiver(new EventReceiver(this), new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)),
                audioAttributes, null);
    }

    /**
     * The field is updated before the listener runs, so the listener sees the new value here.
     */
    public final void onCapabilitiesChanged(AudioCapabilitiesParser capabilities) {
        this.capabilities = capabilities;
        this.listener.accept(capabilities);
    }
}
