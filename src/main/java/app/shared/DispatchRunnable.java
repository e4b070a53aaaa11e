/*
 * Carries one integer to one of four handlers and runs it later as a `Runnable`. `kind` selects
 * how `target` is cast and how `code` is read. Kind 0 passes `code` to an index callback. Kind 1
 * treats it as an audio focus change, and kind 2 returns it through an optional result callback.
 * Any other kind treats it as system UI visibility flags and reports them over the platform
 * channel.
 */
package app.shared;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.view.View;

import audio.AudioFocusHolder;
import audio.AudioFocusManager;

import callbacks.IndexedCallback;

import channel.MethodChannel;
import channel.ResultCallback;

import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.PlatformViewHolder;

import java.util.Arrays;
import java.util.List;

import app.util.Utils;

import audio.AudioSettings;

import plugin.EventChannelHandler;

public final class DispatchRunnable implements Runnable {

    /**
     * All three fields are fixed at construction, so each instance always dispatches the same
     * value to the same target.
     */
    public final int kind;
    public final Object target;
    public final int code;

    public DispatchRunnable(Object target, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch(this.kind) {
            case 0:
                ((IndexedCallback) target).onIndex(code);
                return;
            case 1:
                {
                    // audio focus change reported to the focus manager
                    AudioFocusManager manager = ((AudioFocusHolder) target).manager;
                    // Focus gain sets state 2 and sends command 1. A permanent loss sends command
                    // -1, abandons focus and sets state 1. A transient loss sends command 0 and
                    // sets state 3. Any other value is only logged.
                    if (code != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK && code != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        if (code != AudioManager.AUDIOFOCUS_LOSS) {
                            if (code != AudioManager.AUDIOFOCUS_GAIN) {
                                Utils.logWithPrefix("Unknown focus change type: ", code, "AudioFocusManager");
                            } else {
                                manager.setFocusState(2);
                                manager.executeCommand(1);
                            }
                        } else {
                            manager.executeCommand(-1);
                            manager.abandonFocus();
                            manager.setFocusState(1);
                        }
                    } else {
                        // Only the ducking case reaches this check; a plain transient loss goes
                        // straight to the command below.
                        if (code != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            AudioSettings attributes = manager.audioAttributes;
                            // Ducking is handled like a transient loss only when the content type
                            // is speech. Otherwise only the state changes and no command is sent.
                            if (attributes == null || attributes.contentType != AudioAttributes.CONTENT_TYPE_SPEECH) {
                                manager.setFocusState(4);
                                return;
                            }
                        }
                        manager.executeCommand(0);
                        manager.setFocusState(3);
                    }
                    return;
                }
            case 2:
                {
                    EventChannelHandler handler = (EventChannelHandler) target;
                    ResultCallback callback = handler.resultCallback;
                    // With no callback registered, the value is dropped without error.
                    if (callback != null) {
                        callback.success(code);
                    }
                    return;
                }
            default:
                {
                    // reports whether the system overlays are visible
                    PlatformPlugin plugin = ((PlatformViewHolder) target).plugin;
                    MethodChannel channel;
                    List list;
                    // Without the fullscreen flag the system overlays are shown, so true is sent.
                    if ((code & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        channel = plugin.platformChannel.channel;
                        list = Arrays.asList(new Boolean[]{Boolean.TRUE});
                    } else {
                        channel = plugin.platformChannel.channel;
                        list = Arrays.asList(new Boolean[]{Boolean.FALSE});
                    }
                    // The single boolean goes out as a one-element argument list, and no reply
                    // handler is passed.
                    channel.invokeMethod("SystemChrome.systemUIChange", list, null);
                    return;
                }
        }
    }

}
