/*
 * Tracks the player's audio-focus state and volume scale. Focus changes reach it through
 * focusListener, which posts each change to eventHandler, and commands go out to playerControl.
 * abandonFocus uses the one focusListener created with this manager.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import support.ValueCallback;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    public final Handler eventHandler;
    // Receives the player commands: 1 play, 0 pause until focus returns, -1 stop playing.
    public final ValueCallback playerControl;
    public final AudioFocusHolder focusListener = new AudioFocusHolder(this);
    public AudioSettings audioAttributes;
    // 0 not requested, 1 no focus, 2 focus held, 3 lost for a while, 4 ducked.
    public int focusState;
    public float volumeMultiplier = 1.0f;

    public AudioFocusManager(Context context, Handler eventHandler, ValueCallback playerControl) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.eventHandler = eventHandler;
        this.playerControl = playerControl;
    }

    public final void setFocusState(int focusState) {
        this.focusState = focusState;
        // Ducked (4) plays at a fifth of full volume, so a 0.5 player volume becomes 0.1. Every
        // other state, including 0 and 3, restores 1.0.
        this.volumeMultiplier = focusState == 4 ? 0.2f : 1.0f;
    }

    public final void executeCommand(int command) {
        this.playerControl.accept(command);
    }

    public final void abandonFocus() {
        this.audioManager.abandonAudioFocus(this.focusListener);
    }
}
