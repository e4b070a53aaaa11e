package com.meshilogic.online_tcs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridge.ResultCallback;
import channel.DefaultMethodCodec;
import channel.PluginMessageCodec;
import plugincommon.MethodCall;

/**
 * The app's start with the Dart side's part played here: launches MainActivity, sends one method
 * call (-Dchannel, -Dmethod, -Dargs as JSON) through the engine's messenger and prints the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** Sends one call as the Dart side does; returns each reply as the start prints it. */
    public static List<String> send(MainActivity activity, String channel, String method, Object arguments) {
        // Collects every reply the engine sends back; the test expects exactly one.
        List<String> replies = new ArrayList<>();
        DefaultMethodCodec codec = DefaultMethodCodec.INSTANCE;
        // The call goes out in the method codec, and each reply is decoded as an envelope, so
        // success, error and not-implemented each add one line.
        activity.flutterEngine.dartMessenger.handleMessageFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)),
                reply -> codec.decodeEnvelope(reply, new ResultCallback() {
                    public void success(Object result) {
                        replies.add(String.valueOf(result));
                    }

                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        replies.add("error " + errorCode + ": " + errorMessage);
                    }

                    public void notImplemented() {
                        replies.add("not implemented");
                    }
                }));
        // Handlers that answer by posting to the main looper run only once it idles, so without
        // this the list could still be empty on return.
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    /**
     * Sends one message on a channel as the Dart side does, in the plug-ins' codec; returns the
     * decoded reply, "none" while none came. A method call is the list [method, arguments], its
     * answer the list [result] or [code, message, details].
     */
    public static Object sendMessage(MainActivity activity, String channel, Object message) {
        // A one-element array lets the lambda set the reply. "none" tells a missing reply apart
        // from a null one.
        Object[] reply = {"none"};
        activity.flutterEngine.dartMessenger.handleMessageFromDart(channel, PluginMessageCodec.INSTANCE.encode(message),
                answer -> reply[0] = PluginMessageCodec.INSTANCE.decode(answer));
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    @Test
    public void sendOneCall() throws Exception {
        // Empty or unset -Dargs sends null arguments. Otherwise the JSON text is parsed, so
        // '{"a":1}' arrives as a JSONObject.
        String args = System.getProperty("args", "");
        List<String> replies = send(Robolectric.buildActivity(MainActivity.class).setup().get(), System.getProperty("channel", "payment"),
                System.getProperty("method"), args.isEmpty() ? null : new JSONTokener(args).nextValue());
        replies.forEach(reply -> System.out.println("REPLY: " + reply));
        // Zero replies means no handler answered on that channel, even after the looper idled.
        assertEquals("replies", 1, replies.size());
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exits with 0 or 1 so a calling script can test the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
