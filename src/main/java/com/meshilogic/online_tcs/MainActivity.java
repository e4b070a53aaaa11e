package com.meshilogic.online_tcs;

import app.events.CallbackHandler;
import channel.DefaultMethodCodec;
import channel.MethodCallChannel;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import scanner.ScanCamera;

/** The app's start: registers the payment and scanner channel handlers on the engine. */
public final class MainActivity extends FlutterActivity {
    public static final String PAYMENT_CHANNEL = "payment";
    public static final String SCANNER_CHANNEL = "scanner";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodCallChannel(flutterEngine.dartMessenger, PAYMENT_CHANNEL, DefaultMethodCodec.INSTANCE, null)
                .setCallHandler(new CallbackHandler(this, 1));
        new MethodCallChannel(flutterEngine.dartMessenger, SCANNER_CHANNEL, DefaultMethodCodec.INSTANCE, null)
                .setCallHandler(new CallbackHandler(new ScanCamera(), 0));
    }
}
