package com.meshilogic.online_tcs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridge.ResultCallback;
import channel.DefaultMethodCodec;
import plugincommon.MethodCall;

/**
 * The app's start with the Dart side's part played here: launches MainActivity, sends one method
 * call (-Dchannel, -Dmethod, -Dargs as JSON) through the engine's messenger and prints the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private int replies;

    @Test
    public void sendOneCall() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String args = System.getProperty("args", "");
        Object arguments = args.isEmpty() ? null : new JSONTokener(args).nextValue();
        DefaultMethodCodec codec = DefaultMethodCodec.INSTANCE;
        ResultCallback printer = new ResultCallback() {
            @Override
            public void success(Object result) {
                print(String.valueOf(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                print("error " + errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                print("not implemented");
            }
        };
        activity.flutterEngine.dartMessenger.handleMessageFromDart(System.getProperty("channel", "payment"),
                codec.encodeMethodCall(new MethodCall(System.getProperty("method"), arguments)),
                reply -> codec.decodeEnvelope(reply, printer));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("replies", 1, replies);
    }

    private void print(String line) {
        replies++;
        System.out.println("REPLY: " + line);
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
