package audio;

import android.media.AudioManager;

import app.shared.DispatchRunnable;

// The focus listener given to AudioManager; each change is handled on the manager's event thread.
public final class AudioFocusHolder implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusManager manager;

    public AudioFocusHolder(AudioFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Posting returns at once, so no focus logic runs on the thread AudioManager calls the
        // listener on.
        this.manager.eventHandler.post(new DispatchRunnable(this, focusChange, 1));
    }
}
